package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

/**
 * Shows the clear icon and enables submit only while there is text; enforces the length cap when
 * locked.
 */
public class InputTextWatcher extends SimpleTextWatcher {
	
	final InputDialogFragment fragment;
	
	public InputTextWatcher(InputDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		if (s.length() > 0) {
			InputDialogFragment.getToggleIcon(fragment).setVisibility(View.VISIBLE);
			InputDialogFragment.getSubmitButton(fragment).setEnabled(true);
		} else {
			InputDialogFragment.getToggleIcon(fragment).setVisibility(View.GONE);
			InputDialogFragment.getSubmitButton(fragment).setEnabled(false);
		}
		
		// When locked, text past the limit is cut, e.g. a limit of 6 with 8 characters keeps the
		// first 6.
		if (InputDialogFragment.isLocked(fragment) && s.length() > InputDialogFragment.getInputLength(fragment)) {
			s.delete(InputDialogFragment.getInputLength(fragment), s.length());
			// Submit stays disabled after any truncation, even though text remains.
			InputDialogFragment.getSubmitButton(fragment).setEnabled(false);
		}
	}
}
