package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_TOTAL: the new total of recruiting groups.
 */
public class GroupCountEvent {
    public final int type;
    public final Integer total;

    public GroupCountEvent(int type, Integer total) {
        this.type = type;
        this.total = total;
    }
}
