/*
 * On each animation frame, stores the animated Float as the progress view's progress value and
 * invalidates the view so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

public class ProgressUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressView progressView;
    public ProgressUpdateListener2(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        CircularProgressView.setProgressValue(progressView, ((Float) animation.getAnimatedValue()).floatValue());
        progressView.invalidate();
    }
}
