/*
 * Handles the cancel button of an input dialog: it closes the dialog first, then notifies the
 * dialog's cancel listener if one is set.
 */
package unnamed;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final InputDialog dialog;


    CancelClickListener2(InputDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null)
            this.dialog.cancelListener.onClick(v);
    }
}
