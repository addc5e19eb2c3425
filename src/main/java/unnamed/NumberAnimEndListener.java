/*
 * Removes one floating number view from BullGiftNumberAnimRelativeLayout once the animator driving
 * it has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.valnetec.common.ui.widget.BullGiftNumberAnimRelativeLayout;

/**
 * A floating number finished its animation: its row leaves the layout.
 */
public class NumberAnimEndListener extends AnimatorListenerAdapter {
    final BullGiftNumberAnimRelativeLayout layout;
    final ObjectAnimator animator;

    public NumberAnimEndListener(BullGiftNumberAnimRelativeLayout layout, ObjectAnimator animator) {
        this.layout = layout;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reads the target from the held animator rather than from the animation argument and
        // casts it to View.
        layout.removeView((View) animator.getTarget());
    }
}
