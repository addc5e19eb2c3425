/*
 * Tracks mute pushes for the local user and keeps presenter.canSpeak in step with them;
 * WolfSpeakerChangeListener reads that flag when the speaker changes.
 */
package unnamed;

class WolfMuteListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfMuteListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleMuteStateChanged(event, (IndexedValue) data);
    }

    public void handleMuteStateChanged(String event, IndexedValue<Integer> muteInfo) {
        // Updates apply only when the muted id matches the current uid; index one mutes,
        // index two unmutes, others are ignored.
        if (ServiceLocator2.get(UserManager.class).getCurrentUid() == muteInfo.value.intValue()) {
            if (muteInfo.index == 1) {
                presenter.canSpeak = false;
                // The mute toast is suppressed while presenter actions are disabled, but canSpeak
                // is still cleared.
                if (!presenter.isActionDisabled()) {
                    ToastDialogUtil.showToast("你已经被禁麦");
                }
            } else if (muteInfo.index == 2) {
                // This runs before canSpeak is set to true, so the toast fires only on a real
                // change from muted and only when actions are enabled.
                if (!(presenter.canSpeak || presenter.isActionDisabled())) {
                    ToastDialogUtil.showToast("禁言已取消，你可以继续发言");
                }
                presenter.canSpeak = true;
            }
        }
    }
}
