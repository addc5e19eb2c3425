/*
 * Click handler that makes the room's root view visible again and removes the settings panel's
 * view from the float view manager.
 */
package unnamed;

import android.view.View;

class SeatPanelRevealListener implements View.OnClickListener {
    final RoomActivity room;
    final SettingsPanel seat;

    SeatPanelRevealListener(RoomActivity room, SettingsPanel seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        room.rootView.setVisibility(View.VISIBLE);
        FloatViewManager.getInstance().removeView(seat.getRootView());
    }
}
