package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The room's seats or settings changed: the room screen refreshes.
 */
public class RefreshRoomListener implements EventListener {
    final VoiceRoomActivity activity;

    public RefreshRoomListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.refreshRoomOf(activity);
    }
}
