package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Switching to the emoji panel shows the keyboard icon on its button; back to the keyboard restores the
 * buttons' icons.
 */
public class ImageToggleListener implements OnStateChangeListener {
    final VoiceRoomActivity activity;

    public ImageToggleListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean switchedToPanel) {
        VoiceRoomActivity.resetMicIconsOf(activity);
        if (switchedToPanel) {
            VoiceRoomActivity.getEmojiToggle(activity).setImageResource(com.valnetec.coco.R.drawable.icon_keyboard_selector);
        }
    }
}
