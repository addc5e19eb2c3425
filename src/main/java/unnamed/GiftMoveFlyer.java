package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Flies a gift picture in the wolf room from the giver to the receiver's seat (start to end), then
 * on to the receiver's charm spot, fading out, and removes it. Positions are screen offsets of the
 * picture's top-left corner; effectCode names the gift effect played by the caller.
 */
public class GiftMoveFlyer {
    final ImageView view;
    final int[] start;
    final int[] end;
    final int[] charm;
    final String effectCode;

    public GiftMoveFlyer(ImageView view, int[] start, int[] end, int[] charm, String effectCode) {
        this.view = view;
        this.start = start;
        this.end = end;
        this.charm = charm;
        this.effectCode = effectCode;
    }

    /** The flight to the seat; subclasses add to it. */
    protected AnimatorSet buildFlight() {
        AnimatorSet flight = new AnimatorSet();
        flight.playTogether(ObjectAnimator.ofFloat(view, View.X, start[0], end[0]),
                ObjectAnimator.ofFloat(view, View.Y, start[1], end[1]));
        flight.setDuration(1000L);
        return flight;
    }

    public void start() {
        view.setX(start[0]);
        view.setY(start[1]);
        AnimatorSet landing = new AnimatorSet();
        landing.playTogether(ObjectAnimator.ofFloat(view, View.X, end[0], charm[0]),
                ObjectAnimator.ofFloat(view, View.Y, end[1], charm[1]),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        landing.setDuration(500L);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(buildFlight(), landing);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        all.start();
    }
}
