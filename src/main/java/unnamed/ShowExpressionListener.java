package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Opens the bull expression bar.
 */
public class ShowExpressionListener implements EventListener {
    final BullFightRoomActivity activity;

    public ShowExpressionListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        activity.showExpression();
    }
}
