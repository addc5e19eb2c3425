package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The user's lolly count changed: the lolly count and its refill ring are redrawn.
 */
public class RoomLollyCountListener implements EventListener {
    final VoiceRoomActivity activity;

    public RoomLollyCountListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.refreshLollyCountOf(activity);
    }
}
