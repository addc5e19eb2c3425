package unnamed;

/**
 * An event some listeners receive and ignore.
 */
public class IgnoredEvent {
    public final int type;
    public final Object data;

    public IgnoredEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
