/*
 * Sets the music stream volume from seek bar progress and logs each value; touch start and stop
 * need no handling.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

public class MusicVolumeListener implements CocoSeekBarCallback {

    final SetVoiceballActivity activity;

    public MusicVolumeListener(SetVoiceballActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        Logger2.logFormat("SetVoiceballActivity","set stream volume to %d", progress);
        // Progress goes through unchanged as the volume index, and fromUser is not checked, so
        // progress changes made in code also set the volume.
        AudioChannelManager.getInstance().setStreamVolume(
                AudioManager.STREAM_MUSIC, progress, 0);
    }

}
