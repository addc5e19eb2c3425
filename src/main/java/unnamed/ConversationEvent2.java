package unnamed;

/**
 * A payment message changed the payment conversation.
 */
public class ConversationEvent2 {
    public final int type;
    public final PayDetail detail;

    public ConversationEvent2(int type, PayDetail detail) {
        this.type = type;
        this.detail = detail;
    }
}
