/*
 * Builds the invite-code dialog, attaches an InviteCodeConfirmListener and shows it;
 * TaskJsBridge2.showInviteDialog posts it through runOnUiThread, so the dialog is created on the
 * UI thread.
 */
package unnamed;

class InviteCodeRunnable implements Runnable {
    final TaskJsBridge2 bridge;

    InviteCodeRunnable(TaskJsBridge2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        InviteCodeDialog inviteDialog = new InviteCodeDialog(bridge.context, "填写你的好友邀请码", "邀请码");
        inviteDialog.setSubmitListener(new InviteCodeConfirmListener(this, inviteDialog));
        inviteDialog.show();
    }
}
