package unnamed;

/**
 * Told when a panel switch button is clicked: true when its sub-panel was opened in place of the
 * keyboard, false when the keyboard came back.
 */
public interface OnStateChangeListener {
    void onStateChanged(boolean switchedToPanel);
}
