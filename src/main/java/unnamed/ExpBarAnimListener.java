/*
 * Per-frame update listener for the experience bar. It feeds each animated integer into the
 * activity's progress margin setter, so an int ValueAnimator slides the progress marker frame by
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class ExpBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskMainActivity activity;

    public ExpBarAnimListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentMargin = (Integer)valueAnimator.getAnimatedValue();
        TaskMainActivity.callSetProgressMargin(activity, currentMargin);
    }
}
