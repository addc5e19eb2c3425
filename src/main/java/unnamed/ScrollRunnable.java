package unnamed;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * Shows the list's loading footer and asks the load-more listener for the next page.
 */
public class ScrollRunnable implements Runnable {
    final PullToRefreshListView view;

    public ScrollRunnable(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.finishLoadMore();
        if (PullToRefreshListView.getLoadMoreListener(view) != null) {
            PullToRefreshListView.getLoadMoreListener(view).onLoadMore();
        }
    }
}
