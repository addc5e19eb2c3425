package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The room's message list changed: it is loaded again.
 */
public class MessageListUpdatedListener implements EventListener {
    final VoiceRoomActivity activity;

    public MessageListUpdatedListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.reloadMessagesOf(activity);
    }
}
