package unnamed;

import android.widget.SeekBar;

/**
 * Sets stream 0 to the bar's progress on every change, whether or not it came from the user, with
 * flags 0.
 */
class VoiceVolumeListener implements CocoSeekBarCallback {

    VoiceVolumeListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioChannelManager.getInstance()
                .setStreamVolume(0, progress, 0);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
