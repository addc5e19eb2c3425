package unnamed;

/**
 * A contact was added or changed (ContactEvent.TYPE_ON_NEW_CONTACT).
 */
public class ContactEvent extends ContactEvent2 {
    public ContactEvent(int type, ContactInfo contact) {
        super(type, contact);
    }
}
