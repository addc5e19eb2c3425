package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * A tap on the game status bar queries the table again so the seats show the latest state.
 */
public class StatusViewClickListener implements View.OnClickListener {
    final BullFightRoomActivity activity;

    public StatusViewClickListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BullFightRoomActivity.refreshBullSeats(activity, false);
    }
}
