package unnamed;

/**
 * Payload of ContactEvent.TYPE_ON_NEW_CONTACT: the friend just added.
 */
public class UserEvent extends ContactEvent2 {
    public UserEvent(int type, ContactInfo contact) {
        super(type, contact);
    }
}
