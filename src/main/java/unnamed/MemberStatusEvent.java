package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_SET_MEM_STATUS: the member whose role or status changed.
 */
public class MemberStatusEvent extends GroupMemberEvent {
    public MemberStatusEvent(int type, GroupMember member) {
        super(type, member);
    }
}
