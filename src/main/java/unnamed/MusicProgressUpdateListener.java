package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The music player's progress changed: the music panel redraws its play state.
 */
public class MusicProgressUpdateListener implements EventListener {
    final VoiceRoomActivity activity;

    public MusicProgressUpdateListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        VoiceRoomActivity.getMusicPanel(activity).getPlayerEventListener().refreshState();
    }
}
