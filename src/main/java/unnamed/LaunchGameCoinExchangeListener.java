/*
 * Click handler that opens a new diamond-to-game-coin exchange dialog through the launch
 * fragment's fragment manager, then dismisses the launch fragment. The exchange dialog is shown
 * first, while the launch fragment's manager is still read from a fragment that has not yet been
 * dismissed.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.LaunchGameFragment;
import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;

public class LaunchGameCoinExchangeListener implements View.OnClickListener {
    final LaunchGameFragment fragment;

    public LaunchGameCoinExchangeListener(LaunchGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DiamondGameCoinChangeFragment exchangeFrag = new DiamondGameCoinChangeFragment();
        exchangeFrag.show(fragment.getFragmentManager(), "diamondGameCoinChangeFragment");
        fragment.dismiss();
    }
}
