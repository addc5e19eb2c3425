package unnamed;

import android.animation.Animator;

import com.valnetec.common.ui.progress.CircularProgressView;


/**
 * Sets the progress view to the end value when the animation ends.
 */
public class ProgressEndNotifier extends CleanupAnimatorListener {
    final CircularProgressView progressView;
    final float endValue;

    public ProgressEndNotifier(CircularProgressView progressView, float progressEndValue) {
        this.progressView = progressView;
        endValue = progressEndValue;
    }

    /**
     * Leaves the view at the fixed end value before the base class's end handling.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        CircularProgressView.setProgressValue(progressView, endValue);
        progressView.invalidate();
        super.onAnimationEnd(animation);


    }
}
