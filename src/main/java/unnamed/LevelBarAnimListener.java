/*
 * Per-frame update listener for the level bar. Each animated integer becomes the activity's
 * progress margin, so an int ValueAnimator moves the marker smoothly across the track.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class LevelBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskMainActivity activity;

    public LevelBarAnimListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentMargin = (Integer)valueAnimator.getAnimatedValue();
        TaskMainActivity.callSetProgressMargin(activity, currentMargin);
    }
}
