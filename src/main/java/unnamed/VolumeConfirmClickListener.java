/*
 * Applies the chosen volume on confirm, based on the auto-mode flag set by the auto and manual
 * listeners. Auto mode calls getGroupAt(0) and stores debug_gain 0. Manual mode stores debug_gain
 * -1, calls getGroupAt with the seek bar progress and saves that progress as gain_level. The
 * dialog closes in both cases.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifySpeakerVolume;
import com.valnetec.core.CocoCoreApplication;

public class VolumeConfirmClickListener implements View.OnClickListener {
    final ModifySpeakerVolume dialog;

    public VolumeConfirmClickListener(final ModifySpeakerVolume dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ModifySpeakerVolume.getAutoMode(dialog)) {
            ServiceLocator2.get(MainApi.class).getGroupAt(0);
            PreferenceStore.of(CocoCoreApplication.getAppContext()).putInt("debug_gain",0);
        } else {
            PreferenceStore.of(CocoCoreApplication.getAppContext()).putInt("debug_gain",-1);
            ServiceLocator2.get(MainApi.class).getGroupAt(ModifySpeakerVolume.getVoiceBar(dialog).getProgress());
            PreferenceStore.of(CocoCoreApplication.getAppContext()).putInt("gain_level",  ModifySpeakerVolume.getVoiceBar(dialog).getProgress());

        }
        dialog.dismiss();
    }
}
