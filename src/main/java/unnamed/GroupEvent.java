package unnamed;

/**
 * Payload of the game-picked event: one picked game (a GameInfo) as data.
 */
public class GroupEvent extends ActionEventData {

    public GroupEvent(int type, Object data) {
        super(type, data);
    }
}
