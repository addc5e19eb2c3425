/*
 * Reacts to LoginStatusEvent data: status 3 or 4 shows a KickDialog on the delegate's activity and
 * stores it in loadingDialog, other statuses do nothing.
 */
package unnamed;

class LoadingDialogListener implements EventListener {
    final BaseActivityDelegate owner;

    LoadingDialogListener(BaseActivityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventId, Object event) {
        handleLoadingEvent(eventId, (LoginStatusEvent) event);
    }

    public void handleLoadingEvent(String eventId, LoginStatusEvent event) {
        switch (event.status.intValue()) {
            case 3:
            case 4:
                // A new dialog is made only when none exists or the last one stopped showing, so
                // repeated events do not stack dialogs.
                if (owner.loadingDialog == null || !owner.loadingDialog.isShowing()) {
                    owner.loadingDialog = new KickDialog(owner.getActivity());
                    owner.loadingDialog.show();
                }
            default:
                break;
        }
    }
}
