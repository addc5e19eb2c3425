package unnamed;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * A pull that did not reach the refresh threshold has scrolled back: the header returns to its
 * pull prompt.
 */
public class HideFooterCallback implements AnimationCallback {
    final PullToRefreshListView view;

    public HideFooterCallback(PullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        PullToRefreshListView.changeState(view, 1);
    }
}
