package unnamed;

/**
 * Payload of the contact-added-to-black-list event: the black list record.
 */
public class BlackListAddedEvent extends IndexedValue<Object> {

    public BlackListAddedEvent(int index, Object value) {
        super(index, value);
    }
}
