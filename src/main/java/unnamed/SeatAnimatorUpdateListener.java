package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.WolfSeatView;

// Listener to update arc angle based on animator progress
public class SeatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

    final WolfSeatView seatView;

    public SeatAnimatorUpdateListener( WolfSeatView wolfSeatView )
    {

        this.seatView = wolfSeatView;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator valueAnimator )
    {
        // Update the arc angle based on the current animator value
        WolfSeatView.setArcAngle( this.seatView, ( ( Float ) valueAnimator.getAnimatedValue() ).floatValue() );
        // Redraw is needed so the new arc angle shows on the next frame.
        this.seatView.invalidate();
    }
}
