package unnamed;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * A task download moved on (PROGREASS_UPDATE, data = its key): the task page updates its state.
 */
public class TaskProgressEventListener implements EventListener {
    final TaskMainActivity activity;

    public TaskProgressEventListener(TaskMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        if (params instanceof String) {
            TaskMainActivity.getWebView(activity).loadUrl("javascript:updateStatus('1',"
                    + ServiceLocator2.get(WebBridge.class).countMatches((String) params) + ")");
        }
    }
}
