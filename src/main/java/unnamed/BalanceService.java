package unnamed;

/**
 * The user's money as the gift and me screens ask for it: the payment API (PaymentManager) under
 * the names those screens use.
 */
public interface BalanceService extends AccountApi {

    /** Diamonds, the money gifts are bought with. */
    default int getBalance() {
        return getDiamondCount();
    }

    /** Whether the first-recharge offer still applies to the user. */
    default boolean isFirstCharge() {
        return isAccountActive();
    }
}
