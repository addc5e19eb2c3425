/*
 * Handles round-result events for BullFightRoomActivity. It unwraps the result map, hides the card
 * bar and shows BullGameResultFragment with that map.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;
import com.valnetec.common.room.dialog.BullGameResultFragment;

import java.util.Map;

/**
 * A round ended: the result dialog shows the round's cards and scores (the event's map).
 */
public class GameResultListener implements EventListener {
    final BullFightRoomActivity activity;

    public GameResultListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        // Only an IndexedValue payload is read, and its value is cast to Map. Any other payload,
        // or null, gives null and the event is ignored.
        Map result = data instanceof IndexedValue ? (Map) ((IndexedValue) data).value : null;
        // No bar change or dialog happens on a destroyed activity.
        if (result != null && !activity.isDestroyed()) {
            activity.hideBullFightBottom();
            BullGameResultFragment.newInstance(result).show(activity.getSupportFragmentManager(), "BullGameResultFragment");
        }
    }
}
