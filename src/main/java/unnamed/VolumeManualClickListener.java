/*
 * Selects manual volume. It clears the dialog's auto-mode flag, which the confirm listener reads
 * later, and redraws the mode views with true.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerVolume;

public class VolumeManualClickListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public VolumeManualClickListener(final ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ModifySpeakerVolume.setAutoMode(dialog, false);
        ModifySpeakerVolume.refreshModeViews(dialog, true);
    }
}
