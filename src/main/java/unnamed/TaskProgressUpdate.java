/*
 * Third animator listener with the same body as TaskBadgeUpdate and TaskBarUpdate: each frame's
 * Integer value becomes the progress margin through updateProgressMargins.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskProgressUpdate implements ValueAnimator.AnimatorUpdateListener {
    final TaskWebViewDialog dialog;

    public TaskProgressUpdate(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        TaskWebViewDialog.updateProgressMargins(dialog, currentValue);
    }
}
