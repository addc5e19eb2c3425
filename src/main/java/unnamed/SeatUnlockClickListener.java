/*
 * On click, sends the range request for the stored seat with flag 0, using the room id from the
 * settings. SeatUnlockCallback receives the result, and this listener is passed as its page
 * object.
 */
package unnamed;

import android.view.View;

class SeatUnlockClickListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatUnlockClickListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        String roomId = ServiceLocator2.get(MainApi.class).getSettings().getRid();
        ServiceLocator2.get(MainApi.class).fetchNamedRange(roomId, seat, 0, new SeatUnlockCallback(this, this));
    }
}
