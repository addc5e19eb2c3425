package unnamed;

/**
 * Payload of the event that drops the invitations of a group: the group uid; its text form is
 * the uid itself.
 */
public class NullUidEvent extends IndexedValue<Integer> {

    public NullUidEvent(int index, Integer uid) {
        super(index, uid);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
