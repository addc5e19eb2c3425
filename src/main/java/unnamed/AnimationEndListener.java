/*
 * When a list scroll animation finishes, detaches the animator's update listeners, snaps the view
 * to the target Y and then runs the callback, if one was given.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.valnetec.coco.ui.PullToRefreshListView;

/**
 * Ends a scroll animation of the list at its exact target and then runs the end callback.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {
    final PullToRefreshListView view;
    private final ValueAnimator animator;
    private final int destY;
    private final AnimationCallback callback;

    public AnimationEndListener(PullToRefreshListView view, ValueAnimator animator, int destY, AnimationCallback callback) {
        this.view = view;
        this.animator = animator;
        this.destY = destY;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Update listeners are removed before the final scrollTo, so none of them can move the
        // view off destY afterwards.
        animator.removeAllUpdateListeners();
        view.scrollTo(0, destY);
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }
}
