package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music stream to the bar's progress on every change, including programmatic ones such as
 * refreshValues, and logs each value.
 */
class MusicVolumeListener2 implements CocoSeekBarCallback {

    MusicVolumeListener2(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger2.debug(FloatSettingsController.TAG, "set stream volume to %d", progress);
        AudioChannelManager.getInstance()
                .setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
