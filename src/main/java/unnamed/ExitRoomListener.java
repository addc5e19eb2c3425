package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The user left the room (or was made to): the room screen closes.
 */
public class ExitRoomListener implements EventListener {
    final VoiceRoomActivity activity;

    public ExitRoomListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.finishActivityOf(activity);
    }
}
