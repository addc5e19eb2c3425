package unnamed;

/**
 * Payload of ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE: the new total of unread messages.
 */
public class UnreadCountEvent {
    public final int type;
    public final Integer count;

    public UnreadCountEvent(int type, Integer count) {
        this.type = type;
        this.count = count;
    }
}
