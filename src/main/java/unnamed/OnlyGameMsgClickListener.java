/*
 * A click handler that keeps the room activity and, on each click, passes it to the activity's
 * static toggleExpressionPanel, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Toggles the bull-messages-only filter of the message list.
 */
public class OnlyGameMsgClickListener implements View.OnClickListener {
    final BullFightRoomActivity activity;

    public OnlyGameMsgClickListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BullFightRoomActivity.toggleExpressionPanel(activity);
    }
}
