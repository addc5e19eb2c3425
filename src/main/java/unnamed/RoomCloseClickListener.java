/*
 * Closes the room on every click; the clicked view is not consulted.
 */
package unnamed;

import android.view.View;

class RoomCloseClickListener implements View.OnClickListener {
    final RoomActivity room;

    RoomCloseClickListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        room.closeRoom();
    }
}
