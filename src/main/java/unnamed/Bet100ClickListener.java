/*
 * Click handler that stores 100 as the activity's selected bet, calls the static image reset, and
 * highlights selectImage100 last, so that highlight is the final image state a click leaves.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class Bet100ClickListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public Bet100ClickListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LaunchBullFightActivtiy.setSelectedBet(activity, 100);
        LaunchBullFightActivtiy.clearSelectedImagesStatic(activity);
        activity.selectImage100.setImageResource(R.drawable.circle_ffb43b);
    }
}
