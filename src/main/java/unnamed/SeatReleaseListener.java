/*
 * Click handler that passes its stored seat index to the float view manager's selectSeat.
 */
package unnamed;

import android.view.View;

class SeatReleaseListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatReleaseListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        FloatViewManager.getInstance().selectSeat(seat);
    }
}
