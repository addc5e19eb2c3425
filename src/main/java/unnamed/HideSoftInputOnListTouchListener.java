/*
 * Touch listener for the message list that hides the keyboard on every touch, returning false so
 * the list still handles scrolling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HideSoftInputOnListTouchListener implements View.OnTouchListener {
    HideSoftInputOnListTouchListener(ChatViewController chatViewController) {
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
