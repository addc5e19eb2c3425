/*
 * On click, asks the server to put the current user, identified by the uid from UserManager, into
 * the stored seat. SeatSwapCallback receives the result.
 */
package unnamed;

import android.view.View;

class SeatSwapClickListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatSwapClickListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(MainApi.class).setSeatMember(ServiceLocator2.get(UserManager.class)
                .getCurrent().uid, seat, new SeatSwapCallback(this, room));
    }
}
