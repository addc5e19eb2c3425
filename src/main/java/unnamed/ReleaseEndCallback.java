package unnamed;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * The header has settled fully open after a release: shows the refreshing state and asks the
 * listener for fresh data.
 */
public class ReleaseEndCallback implements AnimationCallback {
    final PullToRefreshListView view;

    public ReleaseEndCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        PullToRefreshListView.changeState(view, 3);
        PullToRefreshListView.setLastRefreshTime(view, System.currentTimeMillis());
        if (PullToRefreshListView.getRefreshListener(view) != null) {
            PullToRefreshListView.getRefreshListener(view).onRefresh();
        }
    }
}
