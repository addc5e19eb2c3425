/*
 * When the hide animation ends, clears all update listeners and other listeners from the
 * ValueAnimator passed to the constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Releases the broadcast flag animation's listeners when it has slid out.
 */
public class FlagHideEndListener extends AnimatorListenerAdapter {
    final WolfActivity activity;
    final ValueAnimator animator;

    public FlagHideEndListener(WolfActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This clears the animator held in the field, not the animation argument, so both must be
        // the same object for the running animator to be cleared.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }
}
