/*
 * Relays each music player event to the player event listener of the activity's music panel: it
 * first refreshes the list, then the play state.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * The room's music player changed: the music panel redraws its list and play state.
 */
public class MusicPlayerEventListener implements MusicPlayerListener<MusicPlayerEvent> {
    final VoiceRoomActivity activity;

    public MusicPlayerEventListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerEvent(MusicPlayerEvent event) {
        refreshList();
        refreshState();
    }

    @Override
    public void refreshList() {
        // The panel is looked up on every call instead of being cached, so whichever panel the
        // activity holds then gets the refresh.
        VoiceRoomActivity.getMusicPanel(activity).getPlayerEventListener().refreshList();
    }

    @Override
    public void refreshState() {
        VoiceRoomActivity.getMusicPanel(activity).getPlayerEventListener().refreshState();
    }
}
