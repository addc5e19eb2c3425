package unnamed;

/**
 * Told when the soft keyboard is shown (true) or hidden (false) over a switch panel.
 */
public interface OnFocusChangeCallback {
    void onFocusChanged(boolean keyboardShowing);
}
