package unnamed;

import android.content.Context;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

/**
 * Switch listener that saves the new message reminder switch under the
 * float_receive_new_msg_remainder preference key, writing true or false to match the switch each
 * time it changes.
 */
public class VoiceballReceiveSwitchListener implements SwitchListener {
	final SetVoiceballActivity activity;
	final Context context;

	public VoiceballReceiveSwitchListener(SetVoiceballActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onSwitchChanged(boolean value) {
		// Both branches write the same key, so the stored value always mirrors the last switch
		// state.
		if (value) {
			PreferenceStore.getInstance(this.context).put("float_receive_new_msg_remainder", Boolean.valueOf(true));
		} else
			PreferenceStore.getInstance(this.context).put("float_receive_new_msg_remainder", Boolean.valueOf(false));
	}

}
