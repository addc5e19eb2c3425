package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The player's game coins do not cover the bet: the room says so.
 */
public class CoinNotEnoughListener implements EventListener {
    final BullFightRoomActivity activity;

    public CoinNotEnoughListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        BullFightRoomActivity.enterVoiceTeamRoom(activity);
    }
}
