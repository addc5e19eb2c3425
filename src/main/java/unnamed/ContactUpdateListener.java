/*
 * Event listener that casts each payload to UnreadCountEvent and then refreshes the contact
 * fragment's unread badge; the badge update takes nothing from the payload.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactUpdateListener implements EventListener {
    final ContactFragment fragment;

    public ContactUpdateListener(final ContactFragment fragment) { this.fragment = fragment; }

    @Override
    public void onEvent(String id, Object data) {
        handleFriendUpdate(id, (UnreadCountEvent)data);
    }

    public void handleFriendUpdate(String id, UnreadCountEvent result) {
        ContactFragment.updateUnreadBadge(this.fragment);
    }
}
