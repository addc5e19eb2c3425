package unnamed;

/**
 * Listens to the room's music player: its events, and the requests to redraw the track list and
 * the play state.
 */
public interface MusicPlayerListener<T> {
    void onPlayerEvent(T event);

    void refreshList();

    void refreshState();
}
