package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A tip for the room (the event's text) is shown as a toast.
 */
public class RoomTipListener implements EventListener {
    final VoiceRoomActivity activity;

    public RoomTipListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (data instanceof String) {
            ToastUtil.show((String) data);
        }
    }
}
