/*
 * Links a ValueAnimator to the task page's experience bar: each frame's animated value becomes the
 * end margin of the bar.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * Moves the experience bar's end with the running animation.
 */
public class LevelUpProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final TaskMainActivity activity;

    public LevelUpProgressListener(TaskMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other value type fails this cast.
        TaskMainActivity.callSetProgressMargin(activity, (Integer) animation.getAnimatedValue());
    }
}
