/*
 * Reacts to any bus event by hiding the bull fight room's expression bar; the event type and data
 * are not read.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Closes the bull expression bar.
 */
public class DissExpressionListener implements EventListener {
    final BullFightRoomActivity activity;

    public DissExpressionListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        activity.hideExpression();
    }
}
