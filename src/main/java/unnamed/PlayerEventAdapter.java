package unnamed;

import com.valnetec.coco.ui.MusicPanel;

/**
 * Keeps a music panel in step with the player: any player event refreshes the song list (if open),
 * the play button and the name of the song playing.
 */
public class PlayerEventAdapter implements MusicPlayerListener<MusicPlayerEvent> {
    final MusicPanel panel;

    public PlayerEventAdapter(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPlayerEvent(MusicPlayerEvent event) {
        refreshList();
        refreshState();
    }

    @Override
    public void refreshList() {
        panel.refreshIfVisible();
    }

    @Override
    public void refreshState() {
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        if (player == null) {
            return;
        }
        MusicPanel.showPlaying(panel, player.isPlaying());
        MusicTrack track = player.getCurrentTrack();
        if (track != null && track.getDisplayName() != null) {
            panel.setDisplayName(track.getDisplayName());
        }
    }
}
