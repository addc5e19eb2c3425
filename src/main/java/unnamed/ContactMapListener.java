/*
 * Forwards each add-contact event to its owning ContactManager by casting the event payload and
 * passing its data field to onAddContact.
 */
package unnamed;

import java.util.Map;

class ContactMapListener implements EventListener {
    final ContactManager owner;

    ContactMapListener(ContactManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        updateFromMap(eventName, (AddContactEvent) data);
    }

    public void updateFromMap(String eventName, AddContactEvent data) {
        this.owner.onAddContact(data.data);
    }
}
