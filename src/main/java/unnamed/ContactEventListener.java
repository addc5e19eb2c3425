/*
 * Receives contact events and refreshes the detail page only when the event concerns the contact
 * that page shows.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class ContactEventListener implements EventListener {
    final ContactDetailFragment fragment;

    public ContactEventListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        handleEvent(type, (ContactEvent2) data);
    }

    public void handleEvent(String type, ContactEvent2 contactEvent2) {
        // The cast in onEvent expects each event's data to be a ContactEvent2; events for any
        // other uid are ignored.
        if (contactEvent2.contact.getUid() == ContactDetailFragment.getContactId(this.fragment)) {
            ContactDetailFragment.refreshContactInfo(this.fragment);
        }
    }
}
