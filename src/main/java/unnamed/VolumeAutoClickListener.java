/*
 * Selects automatic volume. It sets the dialog's auto-mode flag, which the confirm listener reads
 * later, and redraws the mode views with false.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerVolume;

public class VolumeAutoClickListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public VolumeAutoClickListener(final ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ModifySpeakerVolume.setAutoMode(dialog, true);
        ModifySpeakerVolume.refreshModeViews(dialog, false);
    }
}
