/*
 * Forwards the speakerphone turning on to the owner with a delay value of 800; turning it off is
 * ignored.
 */
package unnamed;

class SpeakerphoneListener implements HeadsetStateListener {
    final MusicManager owner;

    SpeakerphoneListener(MusicManager musicManager) {
        this.owner = musicManager;
    }

    @Override
    public void onStateChanged(boolean isOn) {
        if (isOn) {
            Logger.debug("MusicManager", "mSpeakerphoneChangeListener isOn = " + isOn);
            this.owner.onSpeakerphoneDelay(800L);
        }
    }
}
