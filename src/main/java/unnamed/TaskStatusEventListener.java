/*
 * Forwards a string event to the task page by running updateStatus('1', n) in the web view, where
 * n is WebBridge.countMatches applied to the content.
 */
package unnamed;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskStatusEventListener implements EventListener {
    final TaskWebViewDialog dialog;

    public TaskStatusEventListener(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEvent(String eventString, Object eventData) {
        updateStatus2(eventString, (String) eventData);
    }

    public void updateStatus2(String event, String content) {
        // Null content skips the script; the cast also requires the event data to be a String.
        if (content != null) {
            String script = "javascript:updateStatus('1'," + ServiceLocator2.get(WebBridge.class).countMatches(content) + ")";
            TaskWebViewDialog.getWebView(dialog).loadUrl(script);
        }
    }
}
