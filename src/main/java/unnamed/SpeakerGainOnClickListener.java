/*
 * This mirrors the manual choice: the gain flag goes to true and the style flag to false, so the
 * two setters receive opposite values.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.ModifySpeakerVolume;

/**
 * Chooses automatic gain: the volume bar is locked.
 */
public class SpeakerGainOnClickListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public SpeakerGainOnClickListener(ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ModifySpeakerVolume.setGainEnabled(dialog, true);
        ModifySpeakerVolume.updateGainStyle(dialog, false);
    }
}
