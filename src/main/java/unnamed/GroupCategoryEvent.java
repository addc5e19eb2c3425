package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_UPDATE_GROUP_CATEGORY: the uid of the group whose category changed.
 */
public class GroupCategoryEvent {
    public final int type;
    public final Integer groupId;

    public GroupCategoryEvent(int type, Integer groupId) {
        this.type = type;
        this.groupId = groupId;
    }
}
