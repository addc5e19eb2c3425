/*
 * Set on the slide-out ValueAnimator, it clears that animator's update and end listeners once a
 * run ends, so the animator no longer holds them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Releases the broadcast background animation's listeners when it has slid out.
 */
public class BackgroundHideEndListener extends AnimatorListenerAdapter {
    final WolfActivity activity;
    final ValueAnimator animator;

    public BackgroundHideEndListener(WolfActivity activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both kinds go, including this listener itself, so a later start of the same animator
        // begins with none.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }
}
