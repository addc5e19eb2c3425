package unnamed;

/**
 * Tells the bull fight room that the seat panel's hide button was pressed.
 */
public interface BullEventListener {
    void onHide();
}
