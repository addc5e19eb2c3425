package unnamed;

import android.view.View;

class SeatFreeListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatFreeListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        // Does the same as SeatReleaseListener: it only selects the seat.
        FloatViewManager.getInstance().selectSeat(seat);
    }
}
