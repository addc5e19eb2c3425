/*
 * Click handler that stores 250 as the activity's selected bet, calls the static image reset, and
 * highlights selectImage250 last, so that highlight is the final image state a click leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class Bet250ClickListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public Bet250ClickListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchBullFightActivtiy.setSelectedBet(activity, 250);
        LaunchBullFightActivtiy.clearSelectedImagesStatic(activity);
        activity.selectImage250.setImageResource(R.drawable.circle_ffb43b);
    }
}
