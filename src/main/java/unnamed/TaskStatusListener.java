/*
 * Turns a task status event into a JavaScript call on the task web view, passing "1" and the count
 * WebBridge returns for the task id; params must be a String.
 */
package unnamed;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class TaskStatusListener implements EventListener {
    final TaskMainActivity activity;

    public TaskStatusListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onEvent(String eventName,Object params) {
        String taskId = (String)params;
        updateTaskStatus(eventName, taskId);
    }

    public void updateTaskStatus(String eventName,String taskId) {
        if (taskId != null) {
            // Example: a count of 3 builds javascript:updateStatus('1',3); a null id sends
            // nothing.
            String url = "javascript:updateStatus('" + "1" + "'," + ServiceLocator2.get(WebBridge.class).countMatches(taskId) + ")";
            TaskMainActivity.getWebView(activity).loadUrl(url);
        }
    }
}
