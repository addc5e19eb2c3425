/*
 * Runs the same per-frame step as TaskBadgeUpdate, handing each animated int to the task dialog's
 * updateProgressMargins, so the animator has to be built with int values.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskBarUpdate implements ValueAnimator.AnimatorUpdateListener {
    final TaskWebViewDialog dialog;

    public TaskBarUpdate(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        TaskWebViewDialog.updateProgressMargins(dialog, currentValue);
    }
}
