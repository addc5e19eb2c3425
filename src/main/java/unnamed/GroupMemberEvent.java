package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_SET_MEM_STATUS: the member whose role or status changed.
 */
public class GroupMemberEvent {
    public final int type;
    public final GroupMember member;

    public GroupMemberEvent(int type, GroupMember member) {
        this.type = type;
        this.member = member;
    }
}
