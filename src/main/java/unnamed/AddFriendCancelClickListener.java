/*
 * Cancel-button handler for AddFriendDialog: it tells the dialog's listener about the cancel if
 * one is set, then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

class AddFriendCancelClickListener implements View.OnClickListener {
    final AddFriendDialog dialog;

    AddFriendCancelClickListener(AddFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dialog.dismiss();
    }
}
