package unnamed;

/**
 * Payload of SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE: the friend, group or family request
 * that was handled (null when the whole list changed).
 */
public class MessageEvent2 {
    public final int type;
    public final InvitedMessageInfo request;

    public MessageEvent2(int type, InvitedMessageInfo request) {
        this.type = type;
        this.request = request;
    }
}
