package unnamed;

/**
 * A gift order pushed by the server, with the room it was sent in.
 */
public class GiftPushEvent {
    public final int type;
    public final GiftOrderInfo info;
    public String rid;

    public GiftPushEvent(int type, GiftOrderInfo info) {
        this.type = type;
        this.info = info;
    }
}
