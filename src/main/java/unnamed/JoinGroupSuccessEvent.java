package unnamed;

import java.util.Map;

/**
 * The server says a join went through (SystemMessageEvent.TYPE_ON_SUCCESS_JOIN_GROUP): the raw map.
 */
public class JoinGroupSuccessEvent {
    public final int type;
    public final Map data;

    public JoinGroupSuccessEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
