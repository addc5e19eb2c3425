package unnamed;

/**
 * Told when the user pulls the list down far enough to refresh it.
 */
public interface OnRefreshListener {

    void onRefresh();
}
