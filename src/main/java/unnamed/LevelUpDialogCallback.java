package unnamed;

import android.view.View;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * The level-up dialog was confirmed: shows the new level and experience and fills the bar from
 * the start to the new level's progress.
 */
public class LevelUpDialogCallback implements View.OnClickListener {
    final TaskMainActivity activity;
    final AccountInfo user;
    final int nextMargin;

    public LevelUpDialogCallback(TaskMainActivity activity, AccountInfo user, int nextMargin) {
        this.activity = activity;
        this.user = user;
        this.nextMargin = nextMargin;
    }

    @Override
    public void onClick(View v) {
        TaskMainActivity.getLevelText(activity).setText("Lv" + user.getCurrentLevel());
        if (user.getNeedUpExp() == 0) {
            TaskMainActivity.getNextLevelText(activity).setVisibility(View.GONE);
            TaskMainActivity.getExpText(activity).setText(user.getCurrentExp() + "");
        } else {
            TaskMainActivity.getNextLevelText(activity).setText("Lv" + (user.getCurrentLevel() + 1));
            TaskMainActivity.getExpText(activity).setText(user.getCurrentExp() + "/" + user.getNeedUpExp());
        }
        TaskMainActivity.callStartProgressAnimation(activity, nextMargin);
    }
}
