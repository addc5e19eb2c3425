/*
 * OK-button handler that routes by the dialog's mode: 1 adds a member, 2 sends an apply request,
 * and any other value does nothing.
 */
package unnamed;

import android.view.View;

class AddFriendOkClickListener implements View.OnClickListener {
    final AddFriendDialog dialog;

    AddFriendOkClickListener(AddFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mode == 1) {
            dialog.addMember();
        } else if (dialog.mode == 2) {
            dialog.applyFriend();
        }
    }
}
