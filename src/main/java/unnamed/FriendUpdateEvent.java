package unnamed;

/**
 * Payload of the friend list update events: the new number of friends (or 0 for a plain refresh).
 */
public class FriendUpdateEvent extends IndexedValue<Integer> {

    public FriendUpdateEvent(int index, Integer value) {
        super(index, value);
    }
}
