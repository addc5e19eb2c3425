package unnamed;

import java.util.ArrayList;

/**
 * A PlayerListener that ignores every event; subclasses override the ones they want.
 */
public class PlayerListenerAdapter<T> implements PlayerListener<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(PlayerError error) {
    }

    @Override
    public void onQueueChanged(ArrayList<T> queue) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMusicChanged() {
    }

    @Override
    public void onComplete() {
    }
}
