package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

/**
 * Empties the input; the text watcher then hides the icon and disables submit.
 */
public class InputClearClickListener implements View.OnClickListener {
	
	final InputDialogFragment fragment;
	
	public InputClearClickListener(InputDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputDialogFragment.getInputEdit(fragment).setText("");
	}
}
