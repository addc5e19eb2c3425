package unnamed;

import java.util.List;

/**
 * Payload of MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED: why the list changed (code) and a copy of
 * the chat's message list.
 */
public class MessageListEvent {
    public final int code;
    public final List<ChatMessage> list;

    public MessageListEvent(int code, List<ChatMessage> list) {
        this.code = code;
        this.list = list;
    }
}
