/*
 * Updates the speak buttons when the current speaker changes. It marks whether the local user is
 * the speaker and passes along the canSpeak flag kept by WolfMuteListener.
 */
package unnamed;

class WolfSpeakerChangeListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfSpeakerChangeListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        handleCurrentSpeakerChanged(event, (Integer) data);
    }

    public void handleCurrentSpeakerChanged(String event, Integer speakerUid) {
        // A null speaker uid leaves the buttons unchanged.
        if (speakerUid != null) {
            int currentUid = ServiceLocator2.get(UserManager.class).getCurrentUser().getUid();
            presenter.view.updateSpeakButtons(speakerUid.intValue() == currentUid, presenter.canSpeak);
        }
    }
}
