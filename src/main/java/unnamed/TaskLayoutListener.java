/*
 * Lays out the level progress bar once the progress layout has a measured width. It records that
 * width, fills the level and exp texts, and moves the marker to a position proportional to the
 * current exp.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TaskWebViewDialog dialog;
    final AccountInfo info;

    public TaskLayoutListener(TaskWebViewDialog dialog, AccountInfo info) {
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so it runs only once; otherwise every later layout pass
        // would reposition the marker again.
        TaskWebViewDialog.getProgressLayout(dialog).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TaskWebViewDialog.setProgressWidth(dialog, TaskWebViewDialog.getProgressLayout(dialog).getWidth());
        // Zero needed exp means max level: the next-level label is hidden, only the current exp is
        // shown and the marker sits at the end. Routing this case here also keeps the division
        // below from dividing by zero.
        if (info.getNeedUpExp() == 0) {
            TaskWebViewDialog.getCurrentLevel(dialog).setText("Lv" + info.getCurrentLevel());
            TaskWebViewDialog.getNextLevel(dialog).setVisibility(android.view.View.GONE);
            TaskWebViewDialog.getExpNumView(dialog).setText("" + info.getCurrentExp());
            float x = TaskWebViewDialog.getProgressWidth(dialog) - DensityUtil.dpToPx(13.0F);
            TaskWebViewDialog.updateProgressMargins(dialog, (int) x);
        } else {
            TaskWebViewDialog.getNextLevel(dialog).setVisibility(android.view.View.VISIBLE);
            TaskWebViewDialog.getCurrentLevel(dialog).setText("Lv" + info.getCurrentLevel());
            TaskWebViewDialog.getNextLevel(dialog).setText("Lv" + (info.getCurrentLevel() + 1));
            TaskWebViewDialog.getExpNumView(dialog).setText(info.getCurrentExp() + "/" + info.getNeedUpExp());
            // Example: 30 of 120 exp with a width of 533px and 13dp equal to 33px gives 0.25 * 500
            // = 125px.
            float x = info.getCurrentExp() * 1.0F / info.getNeedUpExp() * (TaskWebViewDialog.getProgressWidth(dialog) - DensityUtil.dpToPx(13.0F));
            TaskWebViewDialog.updateProgressMargins(dialog, (int) x);
        }
    }
}
