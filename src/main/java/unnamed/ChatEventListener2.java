/*
 * Listens for contact events and refreshes the add-friend button of a one-to-one chat when the
 * event's contact uid equals the chat target; events for other contacts are ignored.
 */
package unnamed;

import com.valnetec.coco.activity.SingletonChatActivity;

public class ChatEventListener2 implements EventListener {
    final SingletonChatActivity activity;

    public ChatEventListener2(SingletonChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String name, Object data) {
        // The payload must be a ContactEvent2, or the cast throws ClassCastException.
        handleEvent(name, (ContactEvent2)data);
    }

    public void handleEvent(String name, ContactEvent2 data) {
        if (data.contact.getUid() == activity.getTargetId()) {
            SingletonChatActivity.refreshAddFriendButton(activity);
        }
    }
}
