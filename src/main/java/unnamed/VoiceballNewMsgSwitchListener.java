package unnamed;

import android.content.Context;

/**
 * SetVoiceballActivity's switch for the new-message reminder of the voice ball: stores the new state under "float_receive_new_msg_remainder" (the screen reads it back
 * from there when it opens).
 */
public class VoiceballNewMsgSwitchListener implements SwitchListener {
    public static final String KEY = "float_receive_new_msg_remainder";
    private final Context context;

    public VoiceballNewMsgSwitchListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        PreferenceStore.getInstance(context).putBoolean(KEY, isChecked);
    }
}
