package unnamed;

import java.util.Map;

/**
 * Group members changed (SystemMessageEvent.TYPE_GROUPS_NOTIFY_MEM_CHANGE): the raw map.
 */
public class GroupMemChangeEvent {
    public final int type;
    public final Map data;

    public GroupMemChangeEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
