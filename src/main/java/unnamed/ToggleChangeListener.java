package unnamed;

/**
 * Told when a CoCoToggleSwitch is switched on or off.
 */
public interface ToggleChangeListener {

    void onToggleChanged(boolean open);
}
