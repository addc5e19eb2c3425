/*
 * Submit handler for the diamond-to-gold exchange. A positive long parsed from the input disables
 * the submit button and is passed to ConfigApi.fetchConfigSince, with GoldExchangeCallback
 * handling the reply.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

public class GoldChangeClickListener implements View.OnClickListener{

	final DianmondGoldChangeFragment fragment;
	public GoldChangeClickListener(DianmondGoldChangeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (DianmondGoldChangeFragment.getInputEdit(fragment).getText().length()>0) {
			// Long.valueOf throws NumberFormatException for text that is not a plain integer or is
			// beyond the long range.
			long value = Long.valueOf(DianmondGoldChangeFragment.getInputEdit(fragment).getText().toString());
			if (value > 0) {
				DianmondGoldChangeFragment.getSubmitButton(fragment).setEnabled(false);
				ServiceLocator2.getService(ConfigApi.class).fetchConfigSince(value, new GoldExchangeCallback(this, fragment));
			}
		}
	}
}
