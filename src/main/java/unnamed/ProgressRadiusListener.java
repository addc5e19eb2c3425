package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

/**
 * Applies each animated float as the angle offset and redraws.
 */
public class ProgressRadiusListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView progressView;

    public ProgressRadiusListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        CircularProgressView.setAngleOffset(progressView, ((Float) paramValueAnimator.getAnimatedValue()).floatValue());
        progressView.invalidate();
    }
}
