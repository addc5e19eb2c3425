/*
 * Builds and shows the invite-code dialog, attaching a TaskInviteListener4 that is given this
 * runnable and the dialog for handling a submitted code.
 */
package unnamed;

class InviteDialogRunnable implements Runnable {
    final TaskJsBridge bridge;
    InviteDialogRunnable(TaskJsBridge b) {
        this.bridge = b;
    }

    @Override
    public void run() {
        InviteCodeDialog dialog = new InviteCodeDialog(bridge.context, "填写你的好友邀请码", "邀请码");
        dialog.setSubmitListener(new TaskInviteListener4(this, dialog));
        dialog.show();
    }
}
