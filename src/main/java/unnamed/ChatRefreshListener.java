package unnamed;

/**
 * Called when the chat list has to be refreshed.
 */
public interface ChatRefreshListener {
    void onRefresh();
}
