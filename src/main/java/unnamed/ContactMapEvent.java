package unnamed;

import java.util.Map;

/**
 * Payload of the add-contact system message event: the message's argument map.
 */
public class ContactMapEvent {
    public final int type;
    public final Map data;

    public ContactMapEvent(int type, Map data) {
        this.type = type;
        this.data = data;
    }
}
