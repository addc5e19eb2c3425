/*
 * Reward result listener for the task screen. Both closing and obtaining only hide the reward
 * result view, so neither action does anything more here.
 */
package unnamed;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class TaskProgressListener implements RewardResultListener {
    final TaskMainActivity activity;

    public TaskProgressListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClose() {
        TaskMainActivity.getRewardResultView(activity).hide();
    }

    @Override
    public void onObtain() {
        TaskMainActivity.getRewardResultView(activity).hide();
    }
}
