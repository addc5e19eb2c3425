/*
 * Flips the activity's auto-play switch on each click, setting it to the opposite of its current
 * checked state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

public class VoiceballToggleListener implements View.OnClickListener {

    final SetVoiceballActivity activity;

    public VoiceballToggleListener(SetVoiceballActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetVoiceballActivity.getAutoPlaySwitch(activity).setOpen(!SetVoiceballActivity.getAutoPlaySwitch(activity).isChecked(), true);

    }

}
