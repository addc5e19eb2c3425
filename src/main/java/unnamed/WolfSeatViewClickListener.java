package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.game.wolf.WolfSeatView;

/**
 * A tap on one of the wolf room's ten seats: the presenter decides what it means in the current
 * stage (sit down, kill, vote, show the player...).
 */
public class WolfSeatViewClickListener implements View.OnClickListener {
    final WolfActivity activity;

    public WolfSeatViewClickListener(WolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WolfSeatView[] seats = WolfActivity.getSeatViews(activity);
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == v) {
                WolfActivity.getGameController(activity).onSeatClicked(i);
                return;
            }
        }
    }
}
