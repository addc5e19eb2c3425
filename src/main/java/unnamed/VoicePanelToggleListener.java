package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Switching to the voice panel shows the keyboard icon on its button; back to the keyboard restores the
 * buttons' icons.
 */
public class VoicePanelToggleListener implements OnStateChangeListener {
    final VoiceRoomActivity activity;

    public VoicePanelToggleListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean switchedToPanel) {
        VoiceRoomActivity.resetMicIconsOf(activity);
        if (switchedToPanel) {
            VoiceRoomActivity.getMicImage(activity).setImageResource(com.valnetec.coco.R.drawable.icon_keyboard_selector);
        }
    }
}
