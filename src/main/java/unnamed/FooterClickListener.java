/*
 * Serves two different PullToRefreshListView classes: each constructor sets one field and leaves
 * the other null, and onClick branches on whichever is set. For either list a load-more starts
 * only when it is allowed, no load is running, the data is not exhausted and no pull refresh is in
 * progress. It then marks the list loading, clears the footer text and posts the list's own
 * runnable.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * A click on the load-more footer (for example after "页面加载失败") loads the next page again.
 */
public class FooterClickListener implements View.OnClickListener {
    final com.valnetec.coco.ui.PullToRefreshListView cocoList;
    final PullToRefreshListView commonList;

    public FooterClickListener(com.valnetec.coco.ui.PullToRefreshListView view) {
        this.cocoList = view;
        this.commonList = null;
    }

    public FooterClickListener(PullToRefreshListView view) {
        this.cocoList = null;
        this.commonList = view;
    }

    @Override
    public void onClick(View v) {
        if (cocoList != null) {
            if (com.valnetec.coco.ui.PullToRefreshListView.getCanLoadMore(cocoList)
                    && !com.valnetec.coco.ui.PullToRefreshListView.isLoadingMore(cocoList)
                    && !com.valnetec.coco.ui.PullToRefreshListView.isNoMoreData(cocoList)
                    && !cocoList.isRefreshing()) {
                // The loading flag is set before the runnable is posted, so a second tap in
                // between fails the check above.
                com.valnetec.coco.ui.PullToRefreshListView.setLoadingMore(cocoList, true);
                com.valnetec.coco.ui.PullToRefreshListView.getFooterText(cocoList).setText(null);
                cocoList.post(com.valnetec.coco.ui.PullToRefreshListView.getScrollRunnable(cocoList));
            }
        } else if (commonList != null) {
            if (PullToRefreshListView.getCanLoadMore(commonList) && !PullToRefreshListView.isLoading(commonList)
                    && !PullToRefreshListView.isDataLoadedDone(commonList) && !commonList.isRefreshing()) {
                PullToRefreshListView.setLoading(commonList, true);
                PullToRefreshListView.getMoreText(commonList).setText(null);
                commonList.post(PullToRefreshListView.getPendingRunnable(commonList));
            }
        }
    }
}
