package unnamed;

/**
 * Payload of GroupEvent.TYPE_ON_ME_QUIT_GROUP: the id of the group the current user left.
 */
public class MeQuitEvent extends GroupDisbandEvent {
    public MeQuitEvent(int type, Integer groupId) {
        super(type, groupId);
    }
}
