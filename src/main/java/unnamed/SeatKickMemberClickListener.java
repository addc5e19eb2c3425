/*
 * On click, sends a request for the stored seat, using the room id read from the settings. The
 * room's shared kickCallback receives the result.
 */
package unnamed;

import android.view.View;

class SeatKickMemberClickListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatKickMemberClickListener(final RoomActivity room, final int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        String roomId = ServiceLocator2.get(MainApi.class).getSettings().getRid();
        ServiceLocator2.get(MainApi.class).fetchNameAt(roomId, seat, room.kickCallback);

    }
}
