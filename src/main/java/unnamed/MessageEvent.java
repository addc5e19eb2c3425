package unnamed;

/**
 * Payload of the chat MessageEvent.TYPE_ON_* events (new message, status updated, deleted, group
 * member changed...): the chat message concerned, read as .message or .data.
 */
public class MessageEvent {
    public final int type;
    public final ChatMessage message;
    public final ChatMessage data;

    public MessageEvent(int type, ChatMessage message) {
        this.type = type;
        this.message = message;
        this.data = message;
    }
}
