package unnamed;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class TaskProgressListener implements RewardResultListener {
    final TaskMainActivity activity;

    public TaskProgressListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onStateChanged() {
        TaskMainActivity.getRewardResultView(activity).dismiss();
    }

    @Override
    public void onReload() {
        TaskMainActivity.getRewardResultView(activity).dismiss();
    }
}
