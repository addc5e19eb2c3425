package unnamed;

import android.content.Context;

/**
 * SetVoiceballActivity's switch for auto play of voice messages on the voice ball: stores the new state under "float_voice_auto_play" (the screen reads it back
 * from there when it opens).
 */
public class VoiceballAutoPlaySwitchListener implements SwitchListener {
    public static final String KEY = "float_voice_auto_play";
    private final Context context;

    public VoiceballAutoPlaySwitchListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        PreferenceStore.getInstance(context).putBoolean(KEY, isChecked);
    }
}
