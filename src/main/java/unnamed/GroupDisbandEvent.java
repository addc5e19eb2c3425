package unnamed;

/**
 * A group is gone (GroupEvent.TYPE_ON_ME_DISBAND_GROUP, TYPE_ON_ME_QUIT_GROUP): its uid.
 */
public class GroupDisbandEvent {
    public final int type;
    public final Integer groupId;

    public GroupDisbandEvent(int type, Integer groupId) {
        this.type = type;
        this.groupId = groupId;
    }
}
