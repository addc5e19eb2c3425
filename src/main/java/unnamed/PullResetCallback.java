package unnamed;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * A pull that did not reach the refresh threshold has scrolled back: the header returns to its
 * first state.
 */
public class PullResetCallback implements ScrollAnimationCallback {
    final PullToRefreshListView view;

    public PullResetCallback(PullToRefreshListView view) {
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
