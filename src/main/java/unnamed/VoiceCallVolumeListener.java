/*
 * Sets the voice call stream volume from seek bar progress and logs each value, ignoring touch
 * start and stop.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

public class VoiceCallVolumeListener implements CocoSeekBarCallback {

    final SetVoiceballActivity activity;

    public VoiceCallVolumeListener(SetVoiceballActivity activity){

        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same tag and message as the music listener, so the log does not show which
        // stream changed.
        Logger2.logFormat("SetVoiceballActivity", "set stream volume to %d", progress);
        AudioChannelManager.getInstance().setStreamVolume(
                AudioManager.STREAM_VOICE_CALL, progress, 0);
    }

}
