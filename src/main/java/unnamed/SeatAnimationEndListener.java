/*
 * When the seat's rotation ends, stops the rotate animator and detaches all of its listeners, this
 * one included. It then leaves the seat's angle at 270.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.game.wolf.RealityWolfSeatView;

public class SeatAnimationEndListener extends AnimatorEndAdapter {
    final RealityWolfSeatView seatView;

    public SeatAnimationEndListener(RealityWolfSeatView outer) {
        this.seatView = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RealityWolfSeatView.getRotateAnimator(seatView).cancel();
        RealityWolfSeatView.getRotateAnimator(seatView).removeAllUpdateListeners();
        // Any code that reuses the animator must attach its update and end listeners again.
        RealityWolfSeatView.getRotateAnimator(seatView).removeAllListeners();
        RealityWolfSeatView.setAngle(seatView, 270.0F);
    }
}
