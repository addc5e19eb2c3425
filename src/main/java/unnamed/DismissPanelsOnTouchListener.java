/*
 * Touch listener that closes both chat popups on any touch and returns false so the touch is not
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class DismissPanelsOnTouchListener implements View.OnTouchListener {
    DismissPanelsOnTouchListener (ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    //动作监听
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        chatView.hideAllPopups();
        return false;
    }

    final ChatViewController chatView;
}
