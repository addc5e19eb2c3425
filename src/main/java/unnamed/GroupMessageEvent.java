package unnamed;

/**
 * A new group system message (GroupEvent.TYPE_ON_NEW_GROUP_MESSAGE).
 */
public class GroupMessageEvent {
    public final int type;
    public final GroupMessage message;

    public GroupMessageEvent(int type, GroupMessage message) {
        this.type = type;
        this.message = message;
    }
}
