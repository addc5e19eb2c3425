package unnamed;

import android.animation.Animator;

import com.valnetec.common.ui.progress.CircularProgressView;

import java.util.List;

/**
 * Notifies progress listeners with the end value when the animation ends.
 */
public class ProgressEndNotifier extends CleanupAnimatorListener {
    final CircularProgressView progressView;
    final float endValue;

    public ProgressEndNotifier(CircularProgressView progressView, float progressEndValue) {
        this.progressView = progressView;
        endValue = progressEndValue;
    }

    /**
     * Calls every progress listener with the fixed end value before the base class's end handling.
     */
    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        for (ProgressCallback callback : (List<ProgressCallback>) CircularProgressView.getListeners(progressView)) {
            callback.onProgressEnd(endValue);
        }
        super.onAnimationEnd(paramAnimator);


    }
}
