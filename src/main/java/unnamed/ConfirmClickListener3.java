/*
 * Confirm-button handler: dismisses the dialog first, then calls the dialog's confirm listener if
 * one is set, passing the clicked view.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {

	final ConfirmDialog dialog;
	
	ConfirmClickListener3(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onClick(v);
		}
	}

}
