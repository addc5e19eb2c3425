package unnamed;

import java.util.List;

/**
 * The group message list changed (GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE); code 0 loaded, 1 added, 2 changed.
 */
public class GroupMessageListEvent {
    public final int code;
    public final List<GroupMessage> messages;

    public GroupMessageListEvent(int code, List<GroupMessage> messages) {
        this.code = code;
        this.messages = messages;
    }
}
