package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.valnetec.coco.ui.RefreshListView;

/**
 * Starts a load-more when a scroll stops or flings at the bottom of the list.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
    final RefreshListView listView;

    public ListScrollListener(RefreshListView refreshListView) {
        this.listView = refreshListView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 2 and 0 are fling and idle. blockTouch is set true before the listener fires, and
        // that flag is checked here, so a repeat trigger is suppressed while a load is pending.
        if((scrollState == 2 || scrollState == 0) && RefreshListView.isCanLoadMore(this.listView) && this.listView.isListAtBottom() && !RefreshListView.isRefreshing(this.listView) && !RefreshListView.isBlockTouch(this.listView)) {
            RefreshListView.getFooterContentView(this.listView).setVisibility(View.VISIBLE);
            RefreshListView.getFooterEndView(this.listView).setVisibility(View.GONE);
            RefreshListView.setBlockTouch(this.listView, true);
            this.listView.resetFooter();
            RefreshListView.getFooterText(this.listView).setText("正在加载...");
            RefreshListView.getFooterProgressView(this.listView).setVisibility(View.VISIBLE);
            RefreshListView.getLoadMoreAnimation(this.listView).start();
            if(RefreshListView.getLoadMoreListener(this.listView) != null) {
                RefreshListView.getLoadMoreListener(this.listView).onTriggered();
            }
        }

    }

    /**
     * Only the total item count is saved. firstVisibleItem is ignored.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        RefreshListView.setSavedPosition(this.listView, totalItemCount);
    }
}
