/*
 * Serves either of two pull-to-refresh list types. Each constructor sets one reference and leaves
 * the other null, and onClick calls the refresh method of whichever one is set.
 */
package unnamed;

import android.view.View;

/**
 * A click on a pull-to-refresh header starts a refresh.
 */
public class HeaderClickListener implements View.OnClickListener {
    final com.valnetec.coco.ui.PullToRefreshListView cocoList;
    final com.valnetec.common.ui.pull.PullToRefreshListView commonList;

    public HeaderClickListener(com.valnetec.coco.ui.PullToRefreshListView view) {
        this.cocoList = view;
        this.commonList = null;
    }

    public HeaderClickListener(com.valnetec.common.ui.pull.PullToRefreshListView view) {
        this.cocoList = null;
        this.commonList = view;
    }

    @Override
    public void onClick(View v) {
        // If the view given to the constructor was null, both references are null and the click
        // does nothing.
        if (cocoList != null) {
            cocoList.triggerRefresh();
        } else if (commonList != null) {
            commonList.startRefresh();
        }
    }
}
