/*
 * Tells the local player, by toast, why they were removed from their seat.
 */
package unnamed;

class WolfKickedListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfKickedListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleKicked(event, (Integer) data);
    }

    public void handleKicked(String event, Integer reason) {
        // Reason 2 means inactivity and 1 means the room owner or initiator; any other value gives
        // a generic message. A null reason fails on unboxing.
        if (reason.intValue() == 2) {
            ToastDialogUtil.showToast("你因长久没有操作，已被残忍踢下座位");
        } else if (reason.intValue() == 1) {
            ToastDialogUtil.showToast("你被房主或发起者踢下座位");
        } else {
            ToastDialogUtil.showToast("你被踢下座位");
        }
    }
}
