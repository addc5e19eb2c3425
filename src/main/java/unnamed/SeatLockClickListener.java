/*
 * On click, sends the range request for the stored seat with flag 1, using the room id taken from
 * the room itself. SeatLockCallback receives the result.
 */
package unnamed;

import android.view.View;

class SeatLockClickListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatLockClickListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(MainApi.class).fetchNamedRange(room.getRoom().getRid(),
                seat, 1, new SeatLockCallback(this, room));
    }
}
