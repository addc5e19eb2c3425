/*
 * On cancel, removes every listener from the animator, and every update listener from a
 * ValueAnimator, so a cancelled animator stops calling back its former holders.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class CleanupAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        animation.removeAllListeners();

        if (animation instanceof ValueAnimator) {
            ((ValueAnimator) animation).removeAllUpdateListeners();
        }
    }
}
