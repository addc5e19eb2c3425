package unnamed;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * Both buttons of the coco task screen's reward result close it.
 */
public class TaskRewardResultListener implements RewardResultListener {
    final TaskMainActivity activity;

    public TaskRewardResultListener(TaskMainActivity activity) {
        this.activity = activity;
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
