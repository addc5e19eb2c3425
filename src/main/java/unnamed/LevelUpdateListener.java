/*
 * Event listener that reloads the task page's data. When the user manager has account info, it
 * also redraws the level progress from it; a null account skips only the progress update.
 */
package unnamed;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class LevelUpdateListener implements EventListener {
    final TaskMainActivity activity;

    public LevelUpdateListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onEvent(String eventName,Object params) {
        TaskMainActivity.callRefreshData(activity);
        AccountInfo info =  ServiceLocator2.get(UserManager.class).getAccountInfo();
        if (info != null) {
            TaskMainActivity.callUpdateProgress(activity, info);
        }
    }
}
