/*
 * Runs the progress view's end handling when its animator finishes normally, but not after a
 * cancel.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.ui.progress.CircularProgressView;

public class ProgressEndCallback extends CleanupAnimatorListener {
    final CircularProgressView progressView;
    boolean cancelled = false;

    public ProgressEndCallback(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 仅在未被取消时处理动画结束
        if (!cancelled) {
            CircularProgressView.handleAnimationEnd(progressView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel, so this flag is already set when
        // the end arrives. It is never reset, so this instance skips end handling from then on.
        cancelled = true;
        super.onAnimationCancel(animation);
    }
}
