package unnamed;

import java.util.Map;

/**
 * Someone added the user (SystemMessageEvent.TYPE_ON_ADD_CONTACT_EVENT): the raw map.
 */
public class AddContactEvent {
    public final int type;
    public final Map data;

    public AddContactEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
