package unnamed;

/**
 * Payload of an EventBus event: an index (a result or kind code, 0 by default) and a value.
 */
public class EventData2<T> extends IndexedValue<T> {

    public EventData2() {
    }

    public EventData2(int index, T value) {
        super(index, value);
    }
}
