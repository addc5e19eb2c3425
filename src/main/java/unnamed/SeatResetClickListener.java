/*
 * Closes the settings panel and restores the room's root view, then calls selectSeat with -1 on
 * the float view manager.
 */
package unnamed;

import android.view.View;

class SeatResetClickListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;

    SeatResetClickListener(RoomActivity room, SettingsPanel seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(seat.getRootView());
        FloatViewManager.getInstance().selectSeat(-1);
    }
}
