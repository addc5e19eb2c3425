/*
 * Handles the confirm button of an input dialog: it closes the dialog, then passes the clicked
 * view and the entered text to the dialog's confirm listener if one is set.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener4 implements View.OnClickListener {
    final InputDialog dialog;

    ConfirmClickListener4(InputDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog. confirmListener != null)
            this.dialog. confirmListener.onConfirm(v, this.dialog. editText.getText().toString());
    }
}
