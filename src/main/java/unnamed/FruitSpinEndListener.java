/*
 * When a spin animation ends, removes every listener and update listener from the stored animator,
 * including this listener itself, and then redraws the surface view once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

public class FruitSpinEndListener extends AnimatorEndAdapter {
    final FruitSurfaceView view;

    final ValueAnimator animator;

    public FruitSpinEndListener(FruitSurfaceView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        view.invalidate();
    }
}
