/*
 * Handles the invite dialog's submit by showing a loading indicator on the bridge's context, then
 * sending the entered code to UserManager with an InviteResultCallback bound to the task dialog's
 * activity.
 */
package unnamed;

import android.view.View;

class InviteCodeConfirmListener implements InviteSubmitListener {
    final InviteCodeDialog dialog;
    final InviteCodeRunnable owner;

    InviteCodeConfirmListener(InviteCodeRunnable owner, InviteCodeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override public void onSubmit(View view, String inviteCode) {
        ToastDialogUtil.showLoading(owner.bridge.context);
        ServiceLocator2.get(UserManager.class).submitInviteCode(inviteCode, new InviteResultCallback(this, owner.bridge.dialog.getActivity()));
    }
}
