package unnamed;

/**
 * Told when a room gift bag becomes available to grab.
 */
public interface GiftBagListener {
    void onGiftBagShow();
}
