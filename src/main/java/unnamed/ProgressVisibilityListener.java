/*
 * Passes each animated Float value to the progress view's updateAnimatedValue. Like the alpha
 * listener, it does not call invalidate itself.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

public class ProgressVisibilityListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView progressView;
    public ProgressVisibilityListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircularProgressView.updateAnimatedValue(this.progressView, (Float) animation.getAnimatedValue());
    }
}
