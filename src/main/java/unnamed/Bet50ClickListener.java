/*
 * Click handler that stores 50 as the activity's selected bet, calls the static image reset, and
 * highlights selectImage50 last, so that highlight is the final image state a click leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class Bet50ClickListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public Bet50ClickListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchBullFightActivtiy.setSelectedBet(activity, 50);
        LaunchBullFightActivtiy.clearSelectedImagesStatic(activity);
        activity.selectImage50.setImageResource(R.drawable.circle_ffb43b);
    }
}
