/*
 * Event listener that casts each payload to IntResult and passes its value, unboxed to an int, to
 * the friend fragment's unread count.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.FriendFragment;

public class FriendEventListener implements EventListener {
    final FriendFragment fragment;

    public FriendEventListener(final FriendFragment friendFragment) { this.fragment = friendFragment; }

    @Override
    public void onEvent(String id, Object data) {
        handleUnreadCount(id, (IntResult)data);
    }

    public void handleUnreadCount(String s, IntResult intResult) {
        fragment.setUnreadCount(intResult.value.intValue());
    }
}
