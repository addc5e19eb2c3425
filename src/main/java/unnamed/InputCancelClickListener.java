/*
 * Cancel handler shared by two input dialog fragment types. Each constructor sets exactly one of
 * the two fields, and onClick dismisses whichever is set, checking the coco one first.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputCancelClickListener implements View.OnClickListener {

	final InputDialogFragment fragment;
	final com.valnetec.coco.ui.dialog.InputDialogFragment cocoFragment;

	public InputCancelClickListener(InputDialogFragment fragment) {
		this.fragment = fragment;
		this.cocoFragment = null;
	}

	public InputCancelClickListener(com.valnetec.coco.ui.dialog.InputDialogFragment fragment) {
		this.fragment = null;
		this.cocoFragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (cocoFragment != null) {
			cocoFragment.dismiss();
			return;
		}
		fragment.dismiss();
	}
}
