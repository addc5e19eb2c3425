package unnamed;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * The header was pushed back out of sight while a refresh runs; the refresh goes on and
 * finishRefresh ends it, so only a stale pull prompt is cleared here.
 */
public class RestEndCallback implements AnimationCallback {
    final PullToRefreshListView view;

    public RestEndCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        if (!view.isRefreshing()) {
            PullToRefreshListView.changeState(view, 1);
        }
    }
}
