package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a pull-to-refresh list to each scrollY value of its scroll animation.
 */
public class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    public ScrollUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo(0, (Integer) animation.getAnimatedValue());
    }
}
