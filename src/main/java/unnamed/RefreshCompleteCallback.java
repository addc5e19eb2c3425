package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * The header has collapsed after a finished refresh: it returns to its first state.
 */
public class RefreshCompleteCallback implements ScrollAnimationCallback {
    final PullToRefreshListView view;

    public RefreshCompleteCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        PullToRefreshListView.dispatchState(view, 1);
        if (PullToRefreshListView.getStateListener(view) != null) {
            PullToRefreshListView.getStateListener(view).onReset(view);
        }
    }
}
