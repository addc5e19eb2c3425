package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The user sat down at or left the bull table: the card bar follows, and the seats are queried
 * again (once a change: their answer posts this event again).
 */
public class MySeatListener implements EventListener {
    final BullFightRoomActivity activity;

    public MySeatListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    /** The seating last followed; the seats' answer posts the event again, unchanged. */
    Boolean seated;

    @Override
    public void onEvent(String type, Object data) {
        if (Boolean.valueOf(Boolean.TRUE.equals(data)).equals(seated)) return;
        seated = Boolean.TRUE.equals(data);
        if (seated) {
            activity.showBullFightBottom();
        } else {
            activity.hideBullFightBottom();
        }
        BullFightRoomActivity.refreshBullSeats(activity, false);
    }
}
