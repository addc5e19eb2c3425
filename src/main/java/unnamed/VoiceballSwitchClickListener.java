package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

/**
 * Click handler that flips the new message switch on the voiceball settings screen to the opposite
 * of its current checked state, with true as the second argument.
 */
public class VoiceballSwitchClickListener implements View.OnClickListener {
	final SetVoiceballActivity activity;

	public VoiceballSwitchClickListener(SetVoiceballActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SetVoiceballActivity.getNewMsgSwitch(this.activity).setOpen(!SetVoiceballActivity.getNewMsgSwitch(this.activity).isChecked(), true);
	}

}
