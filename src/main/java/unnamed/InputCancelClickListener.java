package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

/**
 * Cancel button handler; just dismisses, with no callback.
 */
public class InputCancelClickListener implements View.OnClickListener {

	final InputDialogFragment fragment;
	
	public InputCancelClickListener(InputDialogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
