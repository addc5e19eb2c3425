/*
 * Immutable pair of an event type and the lucky bag's ConfigInfo.
 */
package unnamed;

/**
 * A lucky bag arrived (GiftEvent.TYPE_ON_GET_LUCKY_BAG_INFO).
 */
public class LuckyBagEvent {
    public final int type;
    public final ConfigInfo info;

    public LuckyBagEvent(int type, ConfigInfo info) {
        this.type = type;
        this.info = info;
    }
}
