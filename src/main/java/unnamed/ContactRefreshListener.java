/*
 * Event listener that casts each payload to IntResult and then refreshes the contact fragment's
 * friend badge; the badge update takes nothing from the payload.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactRefreshListener implements EventListener {
    final ContactFragment fragment;

    public ContactRefreshListener(final ContactFragment fragment) { this.fragment = fragment; }

    @Override
    public void onEvent(String id, Object data) {
        handleRefresh(id, (IntResult)data);
    }

    public void handleRefresh(String id, IntResult result) {
        this.fragment.updateFriendBadge();
    }
}
