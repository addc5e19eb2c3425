package unnamed;

/**
 * Told that the data behind a list changed and the list must be redrawn.
 */
public interface RefreshNotifier {
    void notifyRefresh();
}
