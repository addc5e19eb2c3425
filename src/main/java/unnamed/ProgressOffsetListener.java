package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

/**
 * Applies each animated float as the sweep value and redraws.
 */
public class ProgressOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView progressView;
    public ProgressOffsetListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        CircularProgressView.setSweepValue(this.progressView, ((Float) paramValueAnimator.getAnimatedValue()).floatValue());
        progressView.invalidate();
    }
}
