/*
 * The gain flag and the style flag are passed as opposites: false turns automatic gain off, and
 * true gives the manual style.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.ui.ModifySpeakerVolume;

/**
 * Chooses manual gain: the volume bar can be moved.
 */
public class SpeakerGainOffClickListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public SpeakerGainOffClickListener(ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ModifySpeakerVolume.setGainEnabled(dialog, false);
        ModifySpeakerVolume.updateGainStyle(dialog, true);
    }
}
