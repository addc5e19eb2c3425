package unnamed;

/**
 * The user joined a group (GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP).
 */
public class JoinSuccessEvent {
    public final int type;
    public final GroupInfo groupInfo;

    public JoinSuccessEvent(int type, GroupInfo groupInfo) {
        this.type = type;
        this.groupInfo = groupInfo;
    }
}
