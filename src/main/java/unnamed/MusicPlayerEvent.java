package unnamed;

/**
 * An event of the room's music player: what happened (type) and its data (a track, a list or a
 * count).
 */
public class MusicPlayerEvent {
    public final int type;
    public final Object data;

    public MusicPlayerEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
