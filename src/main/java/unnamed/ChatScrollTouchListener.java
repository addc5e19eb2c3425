/*
 * Moves the message list selection to its end on every touch event. Returning false leaves the
 * event unconsumed, so the list still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ChatScrollTouchListener implements View.OnTouchListener {
    final RoomActivity room;

    ChatScrollTouchListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        room.messageList.setSelection(room.messageAdapter.getCount());
        return false;
    }
}
