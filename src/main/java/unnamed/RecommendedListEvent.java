package unnamed;

import java.util.List;

/**
 * Payload of the recommended contacts update: the new list.
 */
public class RecommendedListEvent {
    public final int type;
    public final List list;

    public RecommendedListEvent(int type, List list) {
        this.type = type;
        this.list = list;
    }
}
