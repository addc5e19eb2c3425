package unnamed;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * My level changed: reloads the task page and moves the experience bar to the new values.
 */
public class LevelUpEventListener implements EventListener {
    final TaskMainActivity activity;

    public LevelUpEventListener(TaskMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        TaskMainActivity.callLoadTaskData(activity);
        AccountInfo info = ServiceLocator2.get(UserManager.class).getAccountInfo();
        if (info != null) {
            TaskMainActivity.callUpdateProgressBar(activity, info);
        }
    }
}
