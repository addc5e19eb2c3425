/*
 * Click handler that stores 1000 as the activity's selected bet, calls the static image reset, and
 * highlights selectImage1000 last, so that highlight is the final image state a click leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class Bet1000ClickListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public Bet1000ClickListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchBullFightActivtiy.setSelectedBet(activity, 1000);
        LaunchBullFightActivtiy.clearSelectedImagesStatic(activity);
        activity.selectImage1000.setImageResource(R.drawable.circle_ffb43b);
    }
}
