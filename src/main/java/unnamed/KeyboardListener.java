package unnamed;

/**
 * Told when the soft keyboard of a screen opens or closes (KeyboardVisibilityHelper).
 */
public interface KeyboardListener {

    void onKeyboardStateChanged(boolean visible);
}
