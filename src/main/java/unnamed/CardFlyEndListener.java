/*
 * Finishes one dealt card's flight. It removes the card image from the room's animation container
 * and clears the animator's listeners, so neither keeps the card afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Removes a dealt card when it arrives and lets go of the animator's listeners.
 */
public class CardFlyEndListener extends AnimatorEndAdapter {
    final BullFightRoomActivity activity;
    final ImageView card;
    final ValueAnimator animator;

    public CardFlyEndListener(BullFightRoomActivity activity, ImageView card, ValueAnimator animator) {
        this.activity = activity;
        this.card = card;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The superclass end handling runs first, before this class removes anything.
        super.onAnimationEnd(animation);
        activity.animContainer.removeView(card);
        // Clearing the listeners drops this listener and the update listener, and with them their
        // references to the card and the activity.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }
}
