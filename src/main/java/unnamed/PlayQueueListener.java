package unnamed;

import java.util.ArrayList;

/**
 * A player listener that only follows the play queue: a queue change and a change of the playing
 * track.
 */
public abstract class PlayQueueListener<T> extends PlayerListenerAdapter<T> {
    @Override
    public void onQueueChanged(ArrayList<T> queue) {
        onPlayQueueChange(queue);
    }

    @Override
    public void onMusicChanged() {
        onPlayMusicChange();
    }

    public void onPlayQueueChange(ArrayList<T> queue) {
    }

    public void onPlayMusicChange() {
    }
}
