/*
 * Passes each animated Float value of a ValueAnimator to the progress view's updateAnimatedValue.
 * Unlike most of the other update listeners, it does not call invalidate itself.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

public class ProgressAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView progressView;

    public ProgressAlphaListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        CircularProgressView.updateAnimatedValue(progressView, (Float) animator.getAnimatedValue());
    }
}
