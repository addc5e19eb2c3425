/*
 * Base for an Animatable driven by one ValueAnimator. The subclass builds the animator from the
 * two color arrays, and this instance listens to it for both update and lifecycle events. A
 * subclass must supply createAnimator and onAnimationUpdate, and may override the empty lifecycle
 * callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;

public abstract class ColorCycleAnimatable implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, Animatable {

    private final int[] fromColors;
    private final int[] toColors;
    /**
     * Null until the first start; replaced on each start that finds no running animator.
     */
    private ValueAnimator animator;

    public ColorCycleAnimatable(int[] fromColors, int[] toColors) {
        this.fromColors = fromColors;
        this.toColors = toColors;
    }

    public int[] getFromColors() {
        return fromColors;
    }

    public int[] getToColors() {
        return toColors;
    }

    @Override
    public void start() {
        // Calling start while running does nothing. Otherwise an old animator is cancelled and
        // unhooked before a new one replaces it, so a stale animator cannot push updates into this
        // instance.
        if (animator == null || !animator.isRunning()) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
            }
            animator = createAnimator(fromColors, toColors);
            animator.addUpdateListener(this);
            animator.addListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    protected abstract ValueAnimator createAnimator(int[] fromColors, int[] toColors);
}
