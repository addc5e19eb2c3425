/*
 * Validates the input dialog's text on submit and passes it to the dialog's submit listener, or
 * shows the dialog's tip.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.dialog.InputDialogFragment;

public class InputSubmitClickListener implements View.OnClickListener {

	final InputDialogFragment fragment;
	final View view;

	public InputSubmitClickListener(InputDialogFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String content = InputDialogFragment.getInputEdit(fragment).getText()
				.toString().trim();
		// Trimmed text must be one or more ASCII letters or digits: "ab12" passes, while "ab 12"
		// and "" fail and show the tip.
		if (content.matches("^[a-z0-9A-Z]+$")) {
			// Auto-dismiss happens before the listener runs; the listener gets the view given to
			// the constructor, not the clicked one.
			if (InputDialogFragment.isAutoDismiss(fragment)) {
				fragment.dismiss();
			}
			if (InputDialogFragment.getSubmitListener(fragment) != null) {
				InputDialogFragment.getSubmitListener(fragment).onInput(view,content);
			}
		} else {
			fragment.showTip();
		}
	}

}
