/*
 * Drives a broadcast banner's horizontal scroll. Each frame sets the view's X to the animator's
 * current int value, and hides the view while it lies wholly at or left of the margin.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Moves the broadcast message along the screen; it is shown only right of the flag (margin).
 */
public class BroadcastFrameListener implements ValueAnimator.AnimatorUpdateListener {
    final WolfActivity activity;
    final int margin;
    final View broadcastView;

    public BroadcastFrameListener(WolfActivity activity, int margin, View broadcastView) {
        this.activity = activity;
        this.margin = margin;
        this.broadcastView = broadcastView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue();
        broadcastView.setX(x);
        // Example with margin 100 and width 300: at x = -150 the right edge is 150, which is above
        // 100, so the view shows. At x = -200 the right edge is 100, not above 100, so it hides.
        broadcastView.setVisibility(x + broadcastView.getWidth() > margin ? View.VISIBLE : View.INVISIBLE);
    }
}
