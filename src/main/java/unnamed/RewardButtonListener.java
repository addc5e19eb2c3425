/*
 * On a click on the task screen, starts the level reward screen with the task activity as its
 * context; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.LevelRewardActivity;
import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * The task screen's reward button opens the level rewards.
 */
public class RewardButtonListener implements View.OnClickListener {
    final TaskMainActivity activity;

    public RewardButtonListener(TaskMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LevelRewardActivity.start(activity);
    }
}
