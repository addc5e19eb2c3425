/*
 * Click handler that creates a new DiamondGameCoinChangeFragment on every click and shows it
 * through the activity's support fragment manager under the tag diamondGameCoinChangeFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.BullFight.LaunchBullFightActivtiy;
import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;

public class CoinChangeClickListener implements View.OnClickListener {
    final LaunchBullFightActivtiy activity;

    public CoinChangeClickListener(LaunchBullFightActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DiamondGameCoinChangeFragment changeFragment = new DiamondGameCoinChangeFragment();
        changeFragment.show(activity.getSupportFragmentManager(), "diamondGameCoinChangeFragment");
    }
}
