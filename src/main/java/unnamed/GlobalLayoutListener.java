package unnamed;

import android.view.ViewTreeObserver;

import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.game.wolf.WolfSeatView;

/**
 * After each layout pass of the seats, records where every seat is on screen (its top-left corner),
 * which the result screen places its score cells by.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WolfActivity activity;

    public GlobalLayoutListener(WolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        WolfSeatView[] seats = WolfActivity.getSeatViews(activity);
        int[][] positions = WolfActivity.getSeatPositions(activity);
        for (int i = 0; i < seats.length && i < positions.length; i++) {
            if (seats[i] != null) {
                seats[i].getLocationOnScreen(positions[i]);
            }
        }
    }
}
