package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * Shows the list's loading footer and asks the load-more listener for the next page.
 */
public class PendingRunnable implements Runnable {
    final PullToRefreshListView view;

    public PendingRunnable(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showLoadingFooter();
        if (PullToRefreshListView.getLoadMoreListener(view) != null) {
            PullToRefreshListView.getLoadMoreListener(view).onLoadMore();
        }
    }
}
