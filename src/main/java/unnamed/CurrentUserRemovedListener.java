package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Redraws the group card when the contact it shows was added or saved.
 */
public class CurrentUserRemovedListener implements EventListener {
    final GroupCardFragment fragment;

    public CurrentUserRemovedListener(GroupCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        ContactEvent2 event = (ContactEvent2) data;
        if (event.contact != null && event.contact.getUid() == fragment.getMemberUid() && fragment.isAdded()) {
            fragment.updateCard();
        }
    }
}
