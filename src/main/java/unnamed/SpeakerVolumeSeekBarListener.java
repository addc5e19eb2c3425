/*
 * Only progress changes matter here; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.valnetec.coco.voice.ui.ModifySpeakerVolume;

/**
 * Keeps the percentage label in step with the volume bar (0 to 40 is 0 to 100 %).
 */
public class SpeakerVolumeSeekBarListener implements CocoSeekBarCallback {
    final ModifySpeakerVolume dialog;

    public SpeakerVolumeSeekBarListener(ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 10 gives 10 / 40 × 100 = 25, formatted by the dialog's shared format and
        // followed by " %". The float division keeps fractions, so 1 gives 2.5 before formatting.
        ModifySpeakerVolume.getPercentView(dialog).setText(ModifySpeakerVolume.percentFormat.format(progress / 40.0f * 100f) + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
