/*
 * Refreshes the single-chat fragment's conversation list whenever a conversation event arrives.
 */
package unnamed;

import com.valnetec.common.room.RoomSingleChatFragment;

public class RoomSingleChatEventListener implements EventListener {

    final RoomSingleChatFragment fragment;

    public RoomSingleChatEventListener(RoomSingleChatFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onConversationChange(eventName, (ConversationEvent) data);
    }

    public void onConversationChange(String event, ConversationEvent conversationEvent) {
       // The event's contents are not read; every event causes a full refresh.
       fragment.refreshConversation();
    }

}
