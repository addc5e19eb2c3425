/*
 * Per-frame update that moves the head view's vow pool image vertically to the animator's current
 * value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.rooms.head.BullRoomHeadView;

public class BullTranslateAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BullRoomHeadView headView;

    public BullTranslateAnimUpdater(BullRoomHeadView bullRoomHeadView) {
        this.headView = bullRoomHeadView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value must be a Float, as a float animator produces, or the cast throws.
        BullRoomHeadView.getVowPoolImage(this.headView).setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
    }
}
