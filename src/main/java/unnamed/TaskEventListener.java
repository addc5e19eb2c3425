/*
 * On every event it receives, reloads the task dialog's tasks and, when UserManager has account
 * info, refreshes the progress view; the event name and data are ignored.
 */
package unnamed;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskEventListener implements EventListener {
    final TaskWebViewDialog dialog;

    public TaskEventListener(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEvent(String eventString, Object eventData) {
        TaskWebViewDialog.reloadTasks(dialog);
        AccountInfo ai = ServiceLocator2.get(UserManager.class).getAccountInfo();
        if (ai != null) {
            TaskWebViewDialog.updateProgress(dialog, ai);
        }
    }
}
