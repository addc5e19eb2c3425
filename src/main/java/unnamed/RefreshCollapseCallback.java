package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * The header was pushed back out of sight while a refresh runs; the refresh goes on and
 * finishLoadMore ends it, so only a header left in another state is reset.
 */
public class RefreshCollapseCallback implements ScrollAnimationCallback {
    final PullToRefreshListView view;

    public RefreshCollapseCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        if (!view.isRefreshing() && PullToRefreshListView.getStateListener(view) != null) {
            PullToRefreshListView.getStateListener(view).onReset(view);
        }
    }
}
