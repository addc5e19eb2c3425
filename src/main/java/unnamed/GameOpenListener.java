package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The bull fight game opened in the room: the game status bar and, for a seated player, the
 * card bar come up.
 */
public class GameOpenListener implements EventListener {
    final BullFightRoomActivity activity;

    public GameOpenListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        BullFightRoomActivity.showBullFightStatus(activity);
        activity.showBullFightBottom();
    }
}
