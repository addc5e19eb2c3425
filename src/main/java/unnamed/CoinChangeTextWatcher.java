/*
 * Keeps the coin-exchange submit button and title in step with the typed amount. A lone "0" is
 * erased. A positive amount enables submit and shows the amount times the multiplier in the title.
 * Anything else disables submit and shows the bare title.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;

public class CoinChangeTextWatcher implements TextWatcher {
	
	final DiamondGameCoinChangeFragment fragment;
	final int multiplier;
	public CoinChangeTextWatcher(DiamondGameCoinChangeFragment fragment, int multiplier) {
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
			// Clearing inside afterTextChanged re-runs this watcher with empty text, which takes
			// the disabled branch; only a single zero is caught, so "05" stays and parses as 5.
			s.clear();
		}
		if (s.length() > 0) {
			long value = Long.valueOf(DiamondGameCoinChangeFragment.getInputEdit(fragment).getText().toString());
			if (value > 0) {
				DiamondGameCoinChangeFragment.getSubmitButton(fragment).setEnabled(true);
				// Example: value 5 with multiplier 100 puts 500 in the title; the product is
				// computed as a long.
				DiamondGameCoinChangeFragment.getGoldTitle(fragment).setText("钻/"+value*multiplier+"游戏币");
			} else {
				// Reached for inputs such as "00" that parse to zero.
				DiamondGameCoinChangeFragment.getSubmitButton(fragment).setEnabled(false);
				DiamondGameCoinChangeFragment.getGoldTitle(fragment).setText("钻/游戏币");
			}
		} else {
			DiamondGameCoinChangeFragment.getSubmitButton(fragment).setEnabled(false);
			DiamondGameCoinChangeFragment.getGoldTitle(fragment).setText("钻/游戏币");
		}
	}

}
