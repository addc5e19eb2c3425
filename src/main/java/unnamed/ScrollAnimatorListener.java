/*
 * Holds the animator it listens to, the final scroll y and an optional callback; all the work
 * happens when the animation stops.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.valnetec.common.ui.pull.PullToRefreshListView;

/**
 * Ends a scroll animation of the list at its exact target and then runs the end callback.
 */
public class ScrollAnimatorListener extends AnimatorListenerAdapter {
    final PullToRefreshListView view;
    private final ValueAnimator animator;
    private final int y;
    private final ScrollAnimationCallback callback;

    public ScrollAnimatorListener(PullToRefreshListView view, ValueAnimator animator, int y, ScrollAnimationCallback callback) {
        this.view = view;
        this.animator = animator;
        this.y = y;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Update listeners are removed first, so no late frame can move the list after it is
        // placed at y.
        animator.removeAllUpdateListeners();
        view.scrollTo(0, y);
        // The callback runs only once the list sits at y, and it may be null.
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }
}
