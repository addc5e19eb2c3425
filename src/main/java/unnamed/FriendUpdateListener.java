/*
 * Event listener that reloads a NewFragment's contacts and then refreshes them whenever an event
 * arrives.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.NewFragment;

public class FriendUpdateListener implements EventListener {

    final NewFragment fragment;

    public FriendUpdateListener(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public void onEvent(String event, Object t) {
        // The payload is cast to MessageEvent2 even though refreshNewFriends does not use it, so
        // any other payload type throws ClassCastException.
        refreshNewFriends(event, ((MessageEvent2) t));
    }

    @SuppressWarnings("UnusedParameters")
    public void refreshNewFriends(String event, MessageEvent2 message) {
        NewFragment.loadContactsFor(fragment);
        fragment.refreshContacts();
    }
}
