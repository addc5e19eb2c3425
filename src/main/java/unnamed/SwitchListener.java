package unnamed;

/**
 * Hears a toggle switch (CoCoToggleSwitch) being turned on or off.
 */
public interface SwitchListener {
    void onSwitchChanged(boolean isOpen);
}
