/*
 * Click handler whose only action is to close the room through RoomActivity.closeRoom.
 */
package unnamed;

import android.view.View;

class RoomBackClickListener implements View.OnClickListener {
    final RoomActivity room;

    RoomBackClickListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        room.closeRoom();
    }
}
