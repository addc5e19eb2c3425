/*
 * Touching the text hint jumps the message list to the last message; returning false leaves the
 * touch for the hint's click listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ScrollToBottomOnTouchListener implements View.OnTouchListener {
    final ChatViewController chatView;

    ScrollToBottomOnTouchListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        chatView.messageListView.setSelection(chatView.messageAdapter.getCount());
        return false;
    }
}
