package unnamed;

/**
 * A group event carrying the group (GroupEvent.TYPE_ON_OUT_OF_GROUP_CONFIRMED).
 */
public class GroupEvent2 {
    public final int type;
    public final GroupInfo group;

    public GroupEvent2(int type, GroupInfo group) {
        this.type = type;
        this.group = group;
    }
}
