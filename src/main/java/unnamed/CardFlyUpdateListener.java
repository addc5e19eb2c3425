/*
 * Moves a dealt card on each frame to the animator's values named "X" and "Y". The animator must
 * therefore carry int values under exactly those names.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Moves a dealt card to the animator's current X and Y.
 */
public class CardFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BullFightRoomActivity activity;
    final ImageView card;

    public CardFlyUpdateListener(BullFightRoomActivity activity, ImageView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A float value fails the Integer cast. An unknown name yields null, which fails when it
        // is unboxed.
        card.setX((Integer) animation.getAnimatedValue("X"));
        card.setY((Integer) animation.getAnimatedValue("Y"));
    }
}
