package unnamed;

/**
 * Payload of the games-picked event (EventNames.ROOM_EVENT): the picked games (a HashSet of
 * GameInfo) as data.
 */
public class ActionEventData {
    public final int type;
    public final Object data;

    public ActionEventData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
