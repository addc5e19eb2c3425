package unnamed;

/**
 * The gold and diamond exchange as the exchange dialogs ask for it: the gift API (GiftManager)
 * under the names those dialogs use.
 */
public interface ExchangeService extends ConfigApi {

    /** How much gold one diamond buys. */
    default int getGoldPerDiamond() {
        return getConfigCount();
    }
}
