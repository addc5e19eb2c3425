package unnamed;

/**
 * A member was kicked out of a group (GroupEvent.TYPE_ON_MEMBER_KICKED_OUT_OF_GROUP).
 */
public class GroupMemberRemovedEvent {
    public final int type;
    public final GroupMember member;

    public GroupMemberRemovedEvent(int type, GroupMember member) {
        this.type = type;
        this.member = member;
    }
}
