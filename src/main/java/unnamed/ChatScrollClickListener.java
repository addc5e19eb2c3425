/*
 * On click, selects the position equal to the message adapter's item count, which is the end of
 * the message list.
 */
package unnamed;

import android.view.View;

class ChatScrollClickListener implements View.OnClickListener {
    final RoomActivity room;

    ChatScrollClickListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        room.messageList.setSelection(room.messageAdapter.getCount());
    }
}
