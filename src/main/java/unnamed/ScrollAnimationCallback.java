package unnamed;

/**
 * Run when a scroll animation of com.valnetec.common.ui.pull.PullToRefreshListView has ended.
 */
public interface ScrollAnimationCallback {

    void onAnimationEnd();
}
