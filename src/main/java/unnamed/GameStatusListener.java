package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Game status changes: status 5 (placing cards and bets) brings up the card bar for a seated
 * player, status 1 (ready) takes it down.
 */
public class GameStatusListener implements EventListener {
    final BullFightRoomActivity activity;

    public GameStatusListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        int status = data instanceof Integer ? (Integer) data : -1;
        if (status == 5) {
            activity.showBullFightBottom();
        } else if (status == 1) {
            activity.hideBullFightBottom();
        }
    }
}
