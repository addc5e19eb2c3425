/*
 * Updates the dialog's percent label as the volume seek bar moves, treating progress 40 as 100
 * percent. For example, progress 10 gives 25 before formatting, and the label ends in " %". Touch
 * start and touch stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.valnetec.common.room.dialog.ModifySpeakerVolume;

public class VolumeSeekBarListener implements CocoSeekBarCallback {
    final ModifySpeakerVolume dialog;

    public VolumeSeekBarListener(final ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ModifySpeakerVolume.getPercentText(dialog).setText(ModifySpeakerVolume.percentFormat.format(progress / 40.0f * 100f) + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
