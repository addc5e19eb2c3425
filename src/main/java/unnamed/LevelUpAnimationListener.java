package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * The bar has filled up to the end of the old level: congratulates on the new one.
 */
public class LevelUpAnimationListener extends AnimatorListenerAdapter {
    final TaskMainActivity activity;
    final AccountInfo user;
    final int nextMargin;

    public LevelUpAnimationListener(TaskMainActivity activity, AccountInfo user, int nextMargin) {
        this.activity = activity;
        this.user = user;
        this.nextMargin = nextMargin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TaskMainActivity.callShowLevelUpDialog(activity, user, nextMargin);
    }
}
