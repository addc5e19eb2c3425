/*
 * Touch listener for the top panel that hides the keyboard on every touch without consuming it, so
 * the panel's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HideSoftInputOnTouchListener implements View.OnTouchListener {
    HideSoftInputOnTouchListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    //关闭软键盘
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        chatView.hideSoftInput();
        return false;
    }

    final ChatViewController chatView;
}
