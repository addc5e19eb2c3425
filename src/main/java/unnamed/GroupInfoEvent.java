package unnamed;

/**
 * A group was created or changed (GroupEvent.TYPE_ON_CREATE_GROUP, TYPE_ON_GROUP_UPDATE).
 */
public class GroupInfoEvent {
    public final int type;
    public final GroupInfo group;

    public GroupInfoEvent(int type, GroupInfo group) {
        this.type = type;
        this.group = group;
    }
}
