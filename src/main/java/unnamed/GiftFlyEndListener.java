/*
 * Cleans up after one gift flight. When the animation ends, the flown image is taken out of the
 * activity's animation container, and the animator drops every update and lifecycle listener it
 * holds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Removes the flown gift when it arrives and lets go of the animator's listeners.
 */
public class GiftFlyEndListener extends AnimatorEndAdapter {
    final BullFightRoomActivity activity;
    final ImageView view;
    final ValueAnimator animator;

    public GiftFlyEndListener(BullFightRoomActivity activity, ImageView view, ValueAnimator animator) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.animContainer.removeView(view);
        // With no listeners left, the animator no longer holds this listener or the activity and
        // view it refers to.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }
}
