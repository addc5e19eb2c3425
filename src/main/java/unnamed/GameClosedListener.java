package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * The bull fight game closed: the status bar, the card bar and the message filter go away.
 */
public class GameClosedListener implements EventListener {
    final BullFightRoomActivity activity;

    public GameClosedListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        activity.statusView.setVisibility(View.GONE);
        activity.hiddenView.setVisibility(View.GONE);
        activity.hideBullFightBottom();
        activity.hideExpression();
    }
}
