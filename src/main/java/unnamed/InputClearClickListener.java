/*
 * Clear-button handler for either input dialog fragment type. The constructor used decides which
 * field is non-null, and onClick empties that fragment's edit field.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputClearClickListener implements View.OnClickListener {
	
	final InputDialogFragment fragment;
	final com.valnetec.coco.ui.dialog.InputDialogFragment cocoFragment;

	public InputClearClickListener(InputDialogFragment fragment) {
		this.fragment = fragment;
		this.cocoFragment = null;
	}

	public InputClearClickListener(com.valnetec.coco.ui.dialog.InputDialogFragment fragment) {
		this.fragment = null;
		this.cocoFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The coco fragment is checked first; when it is set, the other field is null.
		if (cocoFragment != null) {
			com.valnetec.coco.ui.dialog.InputDialogFragment.getEditText(cocoFragment).setText("");
			return;
		}
		InputDialogFragment.getInputEdit(fragment).setText("");
	}
}
