package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The anchor's received lolly count changed: the room's lolly display is redrawn.
 */
public class AnchorLollyListener implements EventListener {
    final VoiceRoomActivity activity;

    public AnchorLollyListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.refreshLollyCountOf(activity);
    }
}
