/*
 * Click handler that closes the room, reached through the exit confirmation listener that created
 * it.
 */
package unnamed;

import android.view.View;

class RoomExitCancelClickListener implements View.OnClickListener {
    final RoomExitConfirmClickListener parent;

    RoomExitCancelClickListener(RoomExitConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.room.closeRoom();
    }
}
