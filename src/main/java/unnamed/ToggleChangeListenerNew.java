package unnamed;

/**
 * Told when a CoCoToggleSwitchNew is switched on or off.
 */
public interface ToggleChangeListenerNew {

    void onToggleChanged(boolean open);
}
