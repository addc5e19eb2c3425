package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The room connection status changed: a lost, taken-over or closed room offers to leave.
 */
public class StatusUpdatedListener implements EventListener {
    final VoiceRoomActivity activity;

    public StatusUpdatedListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.checkDisconnectExitOf(activity);
    }
}
