/*
 * Animation end handler that removes a harm entry once its animation finishes: it takes the
 * animated LinearLayout from the animator's target, clears its animation, removes its children and
 * detaches it from the harm layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.LinearLayout;

import com.valnetec.common.game.boss.BossHarmRelativeLayout;

public class HarmRemoveAnimatorListener extends AnimatorEndAdapter {

    final BossHarmRelativeLayout layout;
    final ObjectAnimator animator;

    public HarmRemoveAnimatorListener(BossHarmRelativeLayout layout, ObjectAnimator laidOutAnimator) {
        this.layout = layout;
        this.animator = laidOutAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animator's target has to be a LinearLayout, or this cast throws.
        LinearLayout addedlayout = (LinearLayout) this.animator.getTarget();
        addedlayout.clearAnimation();
        addedlayout.removeViews(0, addedlayout.getChildCount());
        layout.removeView(addedlayout);
    }
}
