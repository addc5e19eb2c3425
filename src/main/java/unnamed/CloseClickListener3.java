/*
 * Click handler that closes the launch activity by calling finish on it; nothing is saved or
 * reported first.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;

public class CloseClickListener3 implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public CloseClickListener3(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
