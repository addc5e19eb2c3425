package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_ME_KICKED: the group the current user was removed from.
 */
public class MeKickedEvent extends GroupEvent2 {
    public MeKickedEvent(int type, GroupInfo group) {
        super(type, group);
    }
}
