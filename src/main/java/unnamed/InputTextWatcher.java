/*
 * Updates the input dialog controls after each edit and caps the text length, for whichever
 * fragment type the constructor received.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputTextWatcher extends SimpleTextWatcher {
	
	final InputDialogFragment fragment;
	final com.valnetec.coco.ui.dialog.InputDialogFragment cocoFragment;

	public InputTextWatcher(InputDialogFragment fragment) {
		this.fragment = fragment;
		this.cocoFragment = null;
	}

	public InputTextWatcher(com.valnetec.coco.ui.dialog.InputDialogFragment fragment) {
		this.fragment = null;
		this.cocoFragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		if (cocoFragment != null) {
			com.valnetec.coco.ui.dialog.InputDialogFragment f = cocoFragment;
			// The trimmed check enables confirm, while the clear button uses the raw length, so
			// whitespace-only text shows clear but keeps confirm disabled.
			boolean hasText = s.toString().trim().length() > 0;
			com.valnetec.coco.ui.dialog.InputDialogFragment.getClearButton(f).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			com.valnetec.coco.ui.dialog.InputDialogFragment.getConfirmButton(f).setEnabled(hasText && !com.valnetec.coco.ui.dialog.InputDialogFragment.isLoading(f));
			// While loading the text may shrink but not grow past its length at that moment.
			if (com.valnetec.coco.ui.dialog.InputDialogFragment.isLoading(f) && s.length() > com.valnetec.coco.ui.dialog.InputDialogFragment.getTextLength(f)) {
				// Deleting inside afterTextChanged re-runs this watcher; the shortened text then
				// no longer exceeds the limit.
				s.delete(com.valnetec.coco.ui.dialog.InputDialogFragment.getTextLength(f), s.length());
			}
			return;
		}
		// Raw length is used here, so spaces alone enable submit.
		if (s.length() > 0) {
			InputDialogFragment.getToggleIcon(fragment).setVisibility(View.VISIBLE);
			InputDialogFragment.getSubmitButton(fragment).setEnabled(true);
		} else {
			InputDialogFragment.getToggleIcon(fragment).setVisibility(View.GONE);
			InputDialogFragment.getSubmitButton(fragment).setEnabled(false);
		}
		
		if (InputDialogFragment.isLocked(fragment) && s.length() > InputDialogFragment.getInputLength(fragment)) {
			// Example: with a limit of 10, pasting 15 characters leaves 10; the nested call from
			// the delete re-enables submit, and the next line disables it again, so submit ends
			// disabled.
			s.delete(InputDialogFragment.getInputLength(fragment), s.length());
			InputDialogFragment.getSubmitButton(fragment).setEnabled(false);
		}
	}
}
