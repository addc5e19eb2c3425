package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The keyboard came up over the room: the messages follow the newest one.
 */
public class KeyboardShowListener {
    final VoiceRoomActivity activity;

    public KeyboardShowListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * The keyboard is now shown, height pixels tall.
     */
    public void onKeyboardShow(int height) {
        VoiceRoomActivity.getChatListView(activity).setSelectedPosition(activity.chatAdapter.getCount());
    }
}
