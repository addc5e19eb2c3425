package unnamed;

/**
 * Payload of ContactEvent.TYPE_ON_NEW_CONTACT: the contact that was added or saved.
 */
public class ContactEvent2 {
    public final int type;
    public final ContactInfo contact;

    public ContactEvent2(int type, ContactInfo contact) {
        this.type = type;
        this.contact = contact;
    }
}
