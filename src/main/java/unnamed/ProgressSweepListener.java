/*
 * On each frame, sets the progress view's sweep to the animated value and moves its angle offset.
 * Offset plus sweep then stays equal to startAngle plus sweepOffset.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.progress.CircularProgressView;

public class ProgressSweepListener implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView progressView;
    final float startAngle;
    final float sweepOffset;

    public ProgressSweepListener(CircularProgressView progressView, float startAngle, float sweepOffset) {
        this.progressView = progressView;
        this.startAngle = startAngle;
        this.sweepOffset = sweepOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        CircularProgressView.setSweepValue(progressView, ((Float) animator.getAnimatedValue()).floatValue());
        // Reads back the sweep just stored. Example: startAngle 0, sweepOffset 10 and sweep 90
        // give an offset of -80.
        CircularProgressView.setAngleOffset(progressView, startAngle - CircularProgressView.getSweepValue(progressView) + sweepOffset);
        progressView.invalidate();
    }
}
