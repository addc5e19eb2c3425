package unnamed;

/**
 * Told when the list reaches its end and the next page should be loaded.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
