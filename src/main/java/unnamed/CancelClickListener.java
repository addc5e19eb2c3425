/*
 * Click handler for the confirm dialog's cancel button: it dismisses the dialog first, then calls
 * the dialog's cancel listener with the clicked view if one is set.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;
	
	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onClick(v);
		}
	}

}
