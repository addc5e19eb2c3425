package unnamed;

/**
 * Told when a coco CustomPopupFragment has slid away, just before it is dismissed.
 */
public interface PopupCallback {

    void onPopupHidden();
}
