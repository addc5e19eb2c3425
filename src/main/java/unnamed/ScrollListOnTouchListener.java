/*
 * On any touch of the input field, jumps the message list to the last message and returns false so
 * the field still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ScrollListOnTouchListener implements View.OnTouchListener {
    final ChatViewController chatView;
    ScrollListOnTouchListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        chatView.messageListView.setSelection(chatView.messageAdapter.getCount());
        return false;
    }

}
