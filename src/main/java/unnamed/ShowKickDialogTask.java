/*
 * Creates a KickDialog on its owner's context, stores it in owner.kickDialog, then shows it.
 */
package unnamed;

class ShowKickDialogTask implements Runnable {
    ShowKickDialogTask(BaseKickGuard owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.kickDialog = new KickDialog(owner.getContext());
        owner.kickDialog.show();
    }

    final BaseKickGuard owner;
}
