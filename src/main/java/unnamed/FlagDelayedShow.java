/*
 * Sets the flag ImageView to one of four icons chosen by the broadcast type given at construction.
 * Being a Runnable, it acts whenever it is posted or run, not when it is built.
 */
package unnamed;

import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Swaps the broadcast flag's icon to the next message's kind while the flag is out of sight.
 */
public class FlagDelayedShow implements Runnable {
    final WolfActivity activity;
    final int broadcastType;
    final ImageView flagView;

    public FlagDelayedShow(WolfActivity activity, int broadcastType, ImageView flagView) {
        this.activity = activity;
        this.broadcastType = broadcastType;
        this.flagView = flagView;
    }

    @Override
    public void run() {
        switch (broadcastType) {
            case 1:
                flagView.setImageResource(R.drawable.icon1_lwgb);
                break;
            case 2:
                flagView.setImageResource(R.drawable.icon1_dngb);
                break;
            case 4:
                flagView.setImageResource(R.drawable.icon1_lbgb);
                break;
            case 5:
                flagView.setImageResource(R.drawable.icon1_sgjbg);
                break;
            // Any other type, such as 3, leaves the view's current image unchanged.
            default:
                break;
        }
    }
}
