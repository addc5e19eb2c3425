/*
 * Passes the unread count carried by each UnreadCountEvent to ChatActivity.setUnreadCount; the
 * event must hold a non-null count, since it is unboxed with intValue.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

public class ChatStatusListener implements EventListener {
    public ChatStatusListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onEvent(String name, Object data) {
        handleStatusEvent(name, (UnreadCountEvent) data);
    }

    public void handleStatusEvent(String name, UnreadCountEvent event) {
        int count = event.count.intValue();
        ChatActivity.setUnreadCount(activity, count);
    }

    final ChatActivity activity;
}
