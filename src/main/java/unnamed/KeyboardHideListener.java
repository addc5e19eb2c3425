package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The keyboard went away: the input buttons show their own icons again.
 */
public class KeyboardHideListener {
    final VoiceRoomActivity activity;

    public KeyboardHideListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * The keyboard is now hidden.
     */
    public void onKeyboardHide() {
        VoiceRoomActivity.resetMicIconsOf(activity);
    }
}
