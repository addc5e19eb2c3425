package unnamed;

import android.content.Context;

import com.valnetec.coco.activity.meset.SetVoiceballActivity;

/**
 * Switch listener that saves the auto-play switch under the float_voice_auto_play preference key,
 * writing true or false to match the switch each time it changes.
 */
public class VoiceballAutoPlayListener implements SwitchListener {
	final SetVoiceballActivity activity;
	final Context context;

	public VoiceballAutoPlayListener(SetVoiceballActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onSwitchChanged(boolean value) {
		// Both branches write the same key, so the stored value always mirrors the last switch
		// state.
		if (value) {
			PreferenceStore.getInstance(this.context).put("float_voice_auto_play", Boolean.valueOf(true));
		} else
			PreferenceStore.getInstance(this.context).put("float_voice_auto_play", Boolean.valueOf(false));
	}

}
