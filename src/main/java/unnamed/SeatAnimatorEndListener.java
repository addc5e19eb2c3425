/*
 * When the seat view's animation ends, cancels its animator, removes all of the animator's update
 * and lifecycle listeners, and resets the seat's arc angle to 0.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.game.wolf.WolfSeatView;

// Listener for animation end event
public class SeatAnimatorEndListener extends AnimatorEndAdapter
{

    final WolfSeatView view;

    public SeatAnimatorEndListener
            ( WolfSeatView wolfSeatView )
    {
        this.view = wolfSeatView;
    }

    @Override
    public void onAnimationEnd( Animator animation )
    {
        super.onAnimationEnd( animation );
        // Cancel all animations and clear listeners when animation ends
        WolfSeatView.getAnimator(view).cancel();
        WolfSeatView.getAnimator(view).removeAllUpdateListeners();
        WolfSeatView.getAnimator(view).removeAllListeners();
        // The angle is reset only after the update listeners are removed, so no later update can
        // overwrite the 0.
        WolfSeatView.setArcAngle( this.view, 0.0f );
    }
}
