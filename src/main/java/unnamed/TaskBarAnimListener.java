/*
 * Per-frame update listener for the task bar. It turns each animated integer into the activity's
 * progress margin, so an int ValueAnimator drives the marker's position.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class TaskBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskMainActivity activity;

    public TaskBarAnimListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentMargin = (Integer)valueAnimator.getAnimatedValue();
        TaskMainActivity.callSetProgressMargin(activity, currentMargin);
    }
}
