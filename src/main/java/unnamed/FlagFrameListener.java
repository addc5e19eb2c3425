/*
 * On each frame, moves the view so its x equals the animator's current value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Slides the broadcast flag view in frame by frame.
 */
public class FlagFrameListener implements ValueAnimator.AnimatorUpdateListener {
    final WolfActivity activity;
    final View view;

    public FlagFrameListener(WolfActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as one from ValueAnimator.ofInt; a float
        // value would throw ClassCastException.
        view.setX((Integer) animation.getAnimatedValue());
    }
}
