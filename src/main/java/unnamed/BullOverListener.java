package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The player showed their cards: the card bar goes down until the next round.
 */
public class BullOverListener implements EventListener {
    final BullFightRoomActivity activity;

    public BullOverListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        activity.hideBullFightBottom();
    }
}
