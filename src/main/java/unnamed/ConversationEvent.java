package unnamed;

/**
 * Payload of the conversation update events; listeners refresh and ignore the value.
 */
public class ConversationEvent extends IndexedValue<Object> {

    public ConversationEvent(int index, Object value) {
        super(index, value);
    }
}
