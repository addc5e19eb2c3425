/*
 * Cleans up the confirm dialog's fly-away animator when it ends, then closes the dialog if it is
 * still added.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

class WolfRoleConfirmAnimEndListener extends AnimatorEndAdapter {
    final ValueAnimator animator;
    final WolfRoleConfirmAnimRunnable runnable;

    WolfRoleConfirmAnimEndListener(WolfRoleConfirmAnimRunnable runnable, ValueAnimator valueAnimator) {
        this.runnable = runnable;
        this.animator = valueAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are removed before cancel() so that cancel notifies none of them, this one
        // included, and the end handling cannot run twice.
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        this.animator.cancel();
        if (this.runnable.dialog.isAdded()) {
            this.runnable.dialog.dismiss();
        }
    }
}
