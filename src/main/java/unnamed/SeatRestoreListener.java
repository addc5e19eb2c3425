/*
 * Dismisses the settings panel: shows the room's root view again, then removes the panel's view
 * from the float view manager.
 */
package unnamed;

import android.view.View;

class SeatRestoreListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;

    SeatRestoreListener(RoomActivity room, SettingsPanel seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(seat.getRootView());
    }
}
