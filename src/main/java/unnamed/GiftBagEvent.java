/*
 * Carries a gift bag notice's type code together with the exchange record it describes.
 */
package unnamed;

/**
 * A gift bag notice (TYPE_NOTIFY_GIFT_BAG_INFO).
 */
public class GiftBagEvent {
    public final int type;
    public final ExchangeRecord record;

    public GiftBagEvent(int type, ExchangeRecord record) {
        this.type = type;
        this.record = record;
    }
}
