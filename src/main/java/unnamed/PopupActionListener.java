package unnamed;

/**
 * Told when the action popup's first button is pressed (after the popup closed).
 */
public interface PopupActionListener {
    void onAction();
}
