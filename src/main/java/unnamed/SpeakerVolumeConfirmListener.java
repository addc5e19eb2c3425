/*
 * On confirm, reads whether automatic gain is chosen, calls getGroupAt with 0 for automatic or
 * with the bar's progress for manual, writes the preferences, then dismisses.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.ModifySpeakerVolume;
import com.valnetec.core.CocoCoreApplication;

/**
 * Applies the chosen gain and stores it ("debug_gain" 0 for automatic, -1 and "gain_level" for
 * manual), then closes the dialog.
 */
public class SpeakerVolumeConfirmListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public SpeakerVolumeConfirmListener(ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        if (ModifySpeakerVolume.isGainEnabled(dialog)) {
            ServiceLocator2.get(MainApi.class).getGroupAt(0);
            store.putInt("debug_gain", 0);
        } else {
            // Manual example: a bar at 20 calls getGroupAt(20) and stores gain_level 20 with
            // debug_gain -1. Automatic leaves gain_level as it was.
            int level = ModifySpeakerVolume.getVolumeSeekBar(dialog).getProgress();
            store.putInt("debug_gain", -1);
            ServiceLocator2.get(MainApi.class).getGroupAt(level);
            store.putInt("gain_level", level);
        }
        dialog.dismiss();
    }
}
