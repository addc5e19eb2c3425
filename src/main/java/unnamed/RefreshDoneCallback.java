package unnamed;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * The header has collapsed after finishRefresh: it returns to its pull prompt for the next pull.
 */
public class RefreshDoneCallback implements AnimationCallback {
    final PullToRefreshListView view;

    public RefreshDoneCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        PullToRefreshListView.changeState(view, 1);
    }
}
