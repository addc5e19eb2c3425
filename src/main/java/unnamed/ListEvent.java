package unnamed;

import java.util.List;

/**
 * A list was reloaded (GameEvent hot games).
 */
public class ListEvent {
    public final int type;
    public final List list;

    public ListEvent(int type, List list) {
        this.type = type;
        this.list = list;
    }
}
