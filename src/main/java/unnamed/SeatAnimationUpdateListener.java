/*
 * On each frame, stores the animator's current value as the seat's angle and invalidates the view
 * so it redraws at that angle.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RealityWolfSeatView seatView;

    public SeatAnimationUpdateListener(RealityWolfSeatView outer) {
        this.seatView = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces float values.
        RealityWolfSeatView.setAngle(seatView, (float) animation.getAnimatedValue());
        seatView.invalidate();
    }
}
