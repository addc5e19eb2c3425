package unnamed;

import com.valnetec.common.room.widget.MusicPanel;

import java.util.ArrayList;

/**
 * Keeps the room's music panel in step with the player: the disc spins while a song plays, the
 * bar shows the current song's name and how far it has played, and an open list is refreshed when
 * the queue changes.
 */
public class MusicPanelPlayerListener implements PlayerListener<MusicTrack> {
    final MusicPanel panel;

    public MusicPanelPlayerListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStart() {
        MusicPanel.showPlaying(panel);
        showCurrentName();
    }

    @Override
    public void onError(PlayerError error) {
        MusicPanel.showPaused(panel);
    }

    @Override
    public void onQueueChanged(ArrayList<MusicTrack> queue) {
        panel.refreshIfListVisible();
    }

    /** The play mark changed (200 ms ago): the disc shows whether a song plays now. */
    @Override
    public void onStop() {
        showState();
    }

    /** The play mark changed: the disc shows whether a song plays now. */
    @Override
    public void onPause() {
        showState();
    }

    @Override
    public void onProgress(long positionMs) {
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        MusicTrack track = player == null ? null : player.getCurrentTrack();
        if (track != null && track.getDuration() > 0) {
            MusicPanel.applyProgress(panel, (int) (positionMs * 100 / track.getDuration()));
        }
    }

    private void showState() {
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        if (player != null && player.isPlaying()) {
            MusicPanel.showPlaying(panel);
        } else {
            MusicPanel.showPaused(panel);
        }
    }

    @Override
    public void onMusicChanged() {
        showCurrentName();
        panel.refreshIfListVisible();
    }

    @Override
    public void onComplete() {
        MusicPanel.showPaused(panel);
        MusicPanel.applyProgress(panel, 0);
    }

    private void showCurrentName() {
        SearchApi player = ServiceLocator2.getService(SearchApi.class);
        MusicTrack track = player == null ? null : player.getCurrentTrack();
        if (track != null && track.getDisplayName() != null) {
            panel.setDisplayName(track.getDisplayName());
        }
    }
}
