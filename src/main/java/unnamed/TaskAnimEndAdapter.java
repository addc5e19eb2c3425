/*
 * Animation end listener for the task dialog that defers entirely to AnimatorListenerAdapter's
 * default end handling, which is empty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskAnimEndAdapter extends AnimatorListenerAdapter {
    final TaskWebViewDialog dialog;

    public TaskAnimEndAdapter(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
