/*
 * Per-frame listener that reads the animator's current Integer value and passes it to the task
 * dialog's updateProgressMargins; the animator must animate int values, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskBadgeUpdate implements ValueAnimator.AnimatorUpdateListener {
    final TaskWebViewDialog dialog;

    public TaskBadgeUpdate(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        TaskWebViewDialog.updateProgressMargins(dialog, currentValue);
    }
}
