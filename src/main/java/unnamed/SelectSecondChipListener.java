/*
 * Click handler that highlights changeNoImage, clears changeYesImage with resource 0, and stores
 * type 0 on the activity. It is the counterpart of SelectFirstChipListener's type 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class SelectSecondChipListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public SelectSecondChipListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeNoImage.setImageResource(R.drawable.circle_ffb43b);
        activity.changeYesImage.setImageResource(0);
        LaunchBullFightActivtiy.setSelectedType(activity, 0);
    }
}
