/*
 * Submit handler for the diamond-to-game-coin exchange. It parses the input field as a long. For a
 * positive amount it disables the submit button and sends the amount with the settings rid to
 * StatsApi.fetchStatsSince, and CoinExchangeCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;

public class CoinChangeClickListener2 implements View.OnClickListener{

	final DiamondGameCoinChangeFragment fragment;
	public CoinChangeClickListener2(DiamondGameCoinChangeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (DiamondGameCoinChangeFragment.getInputEdit(fragment).getText().length() > 0) {
			// Long.valueOf throws NumberFormatException if the text is not a plain integer or is
			// beyond the long range.
			long value = Long.valueOf(DiamondGameCoinChangeFragment.getInputEdit(fragment).getText().toString());
			if (value > 0) {
				// Disabled before the request so that repeated taps do not send it again.
				DiamondGameCoinChangeFragment.getSubmitButton(fragment).setEnabled(false);
				ServiceLocator2.getService(StatsApi.class).fetchStatsSince(value, ServiceLocator2.getService(MainApi.class).getSettings().getRid(), new CoinExchangeCallback(this, fragment));
			}
		}
	}
}
