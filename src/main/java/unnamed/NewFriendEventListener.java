/*
 * Event listener that takes an unread count from an IntResult payload, stores it on the
 * NewFragment, and then reloads its contacts.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.NewFragment;

public class NewFriendEventListener implements EventListener {

    final NewFragment fragment;

    public NewFriendEventListener(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public void onEvent(String event, Object t) {
        // A payload that is not an IntResult throws ClassCastException here.
        handleNewFriendEvent(event, ((IntResult) t));
    }

    @SuppressWarnings("UnusedParameters")
    public void handleNewFriendEvent(String event, IntResult t) {
        fragment.setUnreadCount(t.value);
        NewFragment.loadContactsFor(fragment);
    }
}
