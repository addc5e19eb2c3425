/*
 * Event listener that casts each payload to FriendUpdateEvent and reloads the friend fragment's
 * friend list; the reload takes nothing from the event itself.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendRefreshListener implements EventListener {
    final FriendFragment fragment;

    public FriendRefreshListener(final FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String id, Object data) {
        handleFriendUpdate(id, (FriendUpdateEvent)data);
    }

    public void handleFriendUpdate(String s, FriendUpdateEvent intResult) {
        FriendFragment.refreshFriendList(this.fragment);
    }
}
