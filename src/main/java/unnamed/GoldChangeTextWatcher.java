/*
 * Keeps the gold-exchange submit button and title in step with the typed amount. A lone "0" is
 * erased. A positive amount enables submit and shows the amount times the multiplier. Anything
 * else disables submit and restores the bare title.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

public class GoldChangeTextWatcher implements TextWatcher {
	
	final DianmondGoldChangeFragment fragment;
	final int multiplier;
	public GoldChangeTextWatcher(DianmondGoldChangeFragment fragment, int multiplier) {
		this.fragment = fragment;
		this.multiplier = multiplier;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		String input = s.toString();
		if (s.toString().length()==1 && input.equals("0")) {
			// The clear re-runs this watcher with empty text, which takes the disabled branch;
			// "05" is not cleared and parses as 5.
			s.clear();
		}
		if (s.length() > 0) {
			long value = Long.valueOf(DianmondGoldChangeFragment.getInputEdit(fragment).getText().toString());
			if (value > 0) {
				DianmondGoldChangeFragment.getSubmitButton(fragment).setEnabled(true);
				// Example: 3 with multiplier 1000 gives "钻/3000金币"; the product is computed as a
				// long.
				DianmondGoldChangeFragment.getGoldTitle(fragment).setText("钻/"+value*multiplier+"金币");
			} else {
				// Reached for inputs such as "00" that parse to zero.
				DianmondGoldChangeFragment.getSubmitButton(fragment).setEnabled(false);
				DianmondGoldChangeFragment.getGoldTitle(fragment).setText("钻/金币");
			}
		} else {
			DianmondGoldChangeFragment.getSubmitButton(fragment).setEnabled(false);
			DianmondGoldChangeFragment.getGoldTitle(fragment).setText("钻/金币");
		}
	}

}
