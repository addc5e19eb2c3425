/*
 * Runs once, on the first layout pass of the experience bar's track, because the track's width is
 * only known after layout. The listener removes itself first, so later layouts of the track do not
 * set the texts and progress again.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * Once the experience bar is laid out, takes its width and shows the level, the experience and
 * the bar's progress (full at the top level).
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TaskMainActivity activity;
    final AccountInfo user;

    public LayoutReadyListener(TaskMainActivity activity, AccountInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onGlobalLayout() {
        View track = TaskMainActivity.getProgressTrack(activity);
        track.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TaskMainActivity.setProgressWidth(activity, track.getWidth());
        // The width the progress can use leaves 13 dp of the track out; for example, a 313 px
        // track where 13 dp is 13 px gives 300 px.
        float usable = track.getWidth() - DensityUtil.dpToPx(13f);
        TaskMainActivity.getLevelText(activity).setText("Lv" + user.getCurrentLevel());
        // A needed experience of zero is treated as the top level: there is no next level to show,
        // and the whole usable width is filled.
        if (user.getNeedUpExp() == 0) {
            TaskMainActivity.getNextLevelText(activity).setVisibility(View.GONE);
            TaskMainActivity.getExpText(activity).setText(user.getCurrentExp() + "");
            TaskMainActivity.callSetProgressMargin(activity, (int) usable);
        } else {
            TaskMainActivity.getNextLevelText(activity).setVisibility(View.VISIBLE);
            TaskMainActivity.getNextLevelText(activity).setText("Lv" + (user.getCurrentLevel() + 1));
            TaskMainActivity.getExpText(activity).setText(user.getCurrentExp() + "/" + user.getNeedUpExp());
            // The margin is the share of the way to the next level times the usable width; for
            // example, 30 of 120 exp over 300 px gives 75. Multiplying by 1.0f first keeps integer
            // division from rounding the share down to zero.
            TaskMainActivity.callSetProgressMargin(activity, (int) (user.getCurrentExp() * 1.0f / user.getNeedUpExp() * usable));
        }
    }
}
