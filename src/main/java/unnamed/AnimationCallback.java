package unnamed;

/**
 * Run when a scroll animation of com.valnetec.coco.ui.PullToRefreshListView has ended.
 */
public interface AnimationCallback {

    void onAnimationEnd();
}
