/*
 * On click, either shows a tip that a move is in progress or sends a move request for the stored
 * seat.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class SeatMoveClickListener implements View.OnClickListener {
    final RoomActivity room;
    final int seat;

    SeatMoveClickListener(RoomActivity room, int seat) {
        this.room = room;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        // Any non-null result from the skill service query for this room blocks the request and
        // shows the room_seat_moving string instead.
        if (ServiceLocator2.get(SkillService.class).query(2, room.getRoom().getRid()) != null) {
            PopupHelper.showFloatTip(room.context.getString(R.string.room_seat_moving));
        } else {
            // The room id comes from settings, not from room.getRoom(), unlike the check
            // above.
            ServiceLocator2.get(MainApi.class).fetchNamed(ServiceLocator2.get(MainApi.class).getSettings().getRid(),
                    seat, new SeatMoveCallback(this, room));
        }
    }
}
