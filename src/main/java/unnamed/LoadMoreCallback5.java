package unnamed;

/**
 * Hears a pull-to-refresh list (PullToRefreshListView) asking for its next page.
 */
public interface LoadMoreCallback5 {
    void onLoadMore();
}
