package unnamed;

/**
 * Payload of the black list update event: the new size of the black list.
 */
public class BlackListEvent extends IndexedValue<Integer> {

    public BlackListEvent(int index, Integer value) {
        super(index, value);
    }
}
