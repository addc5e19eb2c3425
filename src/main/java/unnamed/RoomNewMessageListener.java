package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A new room message arrived: the list is loaded again and the new message counted or shown.
 */
public class RoomNewMessageListener implements EventListener {
    final VoiceRoomActivity activity;

    public RoomNewMessageListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.reloadMessagesOf(activity);
        if (data instanceof RoomMessage) {
            activity.onNewMessage((RoomMessage) data);
        }
    }
}
