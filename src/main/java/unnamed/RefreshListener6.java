package unnamed;

/**
 * Hears a pull-to-refresh list (PullToRefreshListView) being pulled down to refresh.
 */
public interface RefreshListener6 {
    void onRefresh();
}
