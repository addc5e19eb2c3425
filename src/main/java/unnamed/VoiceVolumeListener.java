package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the voice call stream to the bar's progress on every change, whether or not it came from
 * the user, with flags 0.
 */
class VoiceVolumeListener implements CocoSeekBarCallback {

    VoiceVolumeListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioChannelManager.getInstance()
                .setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
