/*
 * Confirm handler that hands the clicked view and the field's current text to the dialog's submit
 * listener; with none set, the click does nothing.
 */
package unnamed;

import android.view.View;

class InviteConfirmListener implements View.OnClickListener {
    final InviteCodeDialog dialog;

    InviteConfirmListener(InviteCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.submitListener != null) {
            dialog.submitListener.onSubmit(v, dialog.inputEdit.getText().toString());
        }
    }
}
