package unnamed;

/**
 * A group was disbanded (GroupEvent.TYPE_ON_DISBAND_GROUP); read as GroupEvent2 too.
 */
public class GroupDisbandedEvent extends GroupEvent2 {
    public GroupDisbandedEvent(int type, GroupInfo group) {
        super(type, group);
    }
}
