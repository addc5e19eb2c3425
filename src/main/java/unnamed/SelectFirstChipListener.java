/*
 * Click handler that highlights changeYesImage, clears changeNoImage by setting resource 0, and
 * stores type 1 on the activity. SelectSecondChipListener mirrors it with type 0.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.R;

public class SelectFirstChipListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public SelectFirstChipListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeYesImage.setImageResource(R.drawable.circle_ffb43b);
        activity.changeNoImage.setImageResource(0);
        LaunchBullFightActivtiy.setSelectedType(activity, 1);
    }
}
