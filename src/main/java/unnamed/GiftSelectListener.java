package unnamed;

/**
 * Listener a gift grid (GiftGridAdapter2) is given by its shelf; the grid reports the selected
 * gift through ConfigApi.setConfigItem and the selected-gift event, so it calls nothing on it.
 */
public interface GiftSelectListener {
}
