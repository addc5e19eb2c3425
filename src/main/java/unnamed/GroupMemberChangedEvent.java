package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER: the member whose card or options changed.
 */
public class GroupMemberChangedEvent {
    public final int type;
    public final GroupMember member;

    public GroupMemberChangedEvent(int type, GroupMember member) {
        this.type = type;
        this.member = member;
    }
}
