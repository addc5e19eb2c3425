package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

/**
 * The "rotate" style of the gift flight: the picture spins once while it flies to the seat.
 */
public class GiftRotateFlyer extends GiftMoveFlyer {

    public GiftRotateFlyer(ImageView view, int[] start, int[] end, int[] charm, String effectCode) {
        super(view, start, end, charm, effectCode);
    }

    @Override
    protected AnimatorSet buildFlight() {
        AnimatorSet flight = super.buildFlight();
        AnimatorSet spinning = new AnimatorSet();
        spinning.playTogether(flight, ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).setDuration(1000L));
        return spinning;
    }
}
