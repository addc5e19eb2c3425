package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The user sat down at or left the bull table: the card bar follows, and the seats are queried
 * again.
 */
public class MySeatListener implements EventListener {
    final BullFightRoomActivity activity;

    public MySeatListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (Boolean.TRUE.equals(data)) {
            activity.showBullFightBottom();
        } else {
            activity.hideBullFightBottom();
        }
        BullFightRoomActivity.refreshBullSeats(activity, false);
    }
}
