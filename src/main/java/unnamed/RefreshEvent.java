package unnamed;

/**
 * Payload of the refresh-UI event; the value is not used by listeners.
 */
public class RefreshEvent extends IndexedValue<Long> {

    public RefreshEvent(int index, Long value) {
        super(index, value);
    }
}
