/*
 * Click handler that simply delegates to the room's closeRoom.
 */
package unnamed;

import android.view.View;

class RoomDismissClickListener implements View.OnClickListener {
    final RoomActivity room;

    RoomDismissClickListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        room.closeRoom();
    }
}
