/*
 * Scroll listener that drives load-more for three kinds of list; each constructor sets one target
 * and leaves the other two null. For the two pull-to-refresh lists, a fling or idle state that
 * finds the bottom hands off to a footer click handler. For RefreshListView it switches the footer
 * to its loading look, blocks repeats and calls the load-more listener. On every scroll it passes
 * the total item count to whichever list is set.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.valnetec.coco.ui.RefreshListView;

public class ListScrollListener implements AbsListView.OnScrollListener {
    final RefreshListView listView;
    final com.valnetec.coco.ui.PullToRefreshListView cocoList;
    final com.valnetec.common.ui.pull.PullToRefreshListView commonList;
    // Starts the next page for the pull-to-refresh lists, as a click on their footer does.
    private final FooterClickListener loadMoreStarter;

    /**
     * For a plain RefreshListView there is no footer helper, because this path drives the footer
     * directly.
     */
    public ListScrollListener(RefreshListView refreshListView) {
        this.listView = refreshListView;
        this.cocoList = null;
        this.commonList = null;
        this.loadMoreStarter = null;
    }

    public ListScrollListener(com.valnetec.coco.ui.PullToRefreshListView view) {
        this.listView = null;
        this.cocoList = view;
        this.commonList = null;
        this.loadMoreStarter = new FooterClickListener(view);
    }

    public ListScrollListener(com.valnetec.common.ui.pull.PullToRefreshListView view) {
        this.listView = null;
        this.cocoList = null;
        this.commonList = view;
        this.loadMoreStarter = new FooterClickListener(view);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (cocoList != null || commonList != null) {
            // The pull-to-refresh lists load the next page the same way, through their own flags.
            if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE) && (cocoList != null ? cocoList.isAtBottom() : commonList.isBottomVisible())) {
                loadMoreStarter.onClick(view);
            }
            return;
        }
        // blockTouch is set true before the listener fires, and that flag is checked here, so a
        // repeat trigger is suppressed while a load is pending.
        if((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE) && RefreshListView.isCanLoadMore(this.listView) && this.listView.isListAtBottom() && !RefreshListView.isRefreshing(this.listView) && !RefreshListView.isBlockTouch(this.listView)) {
            // These steps run only on fling or idle, and only when loading more is allowed, the
            // list is at its bottom and no pull refresh is running.
            RefreshListView.getFooterContentView(this.listView).setVisibility(View.VISIBLE);
            RefreshListView.getFooterEndView(this.listView).setVisibility(View.GONE);
            RefreshListView.setBlockTouch(this.listView, true);
            this.listView.resetFooter();
            RefreshListView.getFooterText(this.listView).setText("正在加载...");
            RefreshListView.getFooterProgressView(this.listView).setVisibility(View.VISIBLE);
            RefreshListView.getLoadMoreAnimation(this.listView).start();
            // The load-more listener is optional; with none set, the footer still switches to its
            // loading state.
            if(RefreshListView.getLoadMoreListener(this.listView) != null) {
                RefreshListView.getLoadMoreListener(this.listView).onLoadMore();
            }
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (cocoList != null) {
            // Each branch returns, so only the matching list receives the total item count.
            com.valnetec.coco.ui.PullToRefreshListView.setSelectionPosition(cocoList, totalItemCount);
            return;
        } else if (commonList != null) {
            com.valnetec.common.ui.pull.PullToRefreshListView.setSelectionPosition(commonList, totalItemCount);
            return;
        }
        RefreshListView.setSavedPosition(this.listView, totalItemCount);
    }
}
