/*
 * One-shot layout callback that fills in the level header once the progress layout has a measured
 * width. It records that width, sets the level and experience labels, and places the progress
 * marker in proportion to the experience earned.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class LevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TaskMainActivity activity;
    final AccountInfo level;

    public LevelLayoutListener(TaskMainActivity a,AccountInfo level) {
        this.activity = a;
        this.level = level;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not rerun this; the width is only known after
        // layout, which is why the work waits for this callback.
        TaskMainActivity.getProgressLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TaskMainActivity.setProgressWidth(activity, TaskMainActivity.getProgressLayout(activity).getWidth());
        // Zero needed experience counts as the top level: the next-level label is hidden and the
        // marker is pinned at the full track, which also avoids dividing by zero below.
        if (level.getNeedUpExp() == 0) {
            TaskMainActivity.getCurrentLevelText(activity).setText("Lv" + level.getCurrentLevel());
            TaskMainActivity.getNextLevelText(activity).setVisibility(View.GONE);
            TaskMainActivity.getExpNumText(activity).setText(level.getCurrentExp() + "");
            final float progressWidth = TaskMainActivity.getProgressWidth(activity) - DensityUtil.dpToPx(13f);
            TaskMainActivity.callSetProgressMargin(activity, (int)progressWidth);
        } else {
            TaskMainActivity.getNextLevelText(activity).setVisibility(View.VISIBLE);
            TaskMainActivity.getCurrentLevelText(activity).setText("Lv" + level.getCurrentLevel());
            TaskMainActivity.getNextLevelText(activity).setText("Lv" + (level.getCurrentLevel() + 1));
            TaskMainActivity.getExpNumText(activity).setText(level.getCurrentExp() +"/" + level.getNeedUpExp());
            // Example: with 50 of 200 experience and a track of 360 px after subtracting 13 dp,
            // the margin is 0.25 × 360 = 90 px, truncated to int.
            final float progressWidth = level.getCurrentExp() * 1.0f / level.getNeedUpExp() * (TaskMainActivity.getProgressWidth(activity) - DensityUtil.dpToPx(13f));
            TaskMainActivity.callSetProgressMargin(activity, (int)progressWidth);
        }
    }
}
