package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * The header has settled fully open after a release: shows the refreshing state and asks the
 * listener for fresh data.
 */
public class RefreshHoldCallback implements ScrollAnimationCallback {
    final PullToRefreshListView view;

    public RefreshHoldCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        PullToRefreshListView.dispatchState(view, 3);
        PullToRefreshListView.setLastTime(view, System.currentTimeMillis());
        if (PullToRefreshListView.getRefreshListener(view) != null) {
            PullToRefreshListView.getRefreshListener(view).onRefresh();
        }
    }
}
