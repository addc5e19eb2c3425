/*
 * Receives HTML for the task web view and renders it in place with loadDataWithBaseURL.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskHtmlCallback extends ResultCallback3 {
    final TaskWebViewDialog dialog;

    public TaskHtmlCallback(TaskWebViewDialog dialog, Object delegate) {
        super(delegate);
        this.dialog = dialog;
    }

    @Override public void onResult(int result, String message, Object response) {
        onHtmlLoaded(result, message, (String) response);
    }

    public void onHtmlLoaded(int result, String message, String content) {
        // The loading indicator is dismissed first, so it also goes away on failure or empty
        // content, when nothing is loaded.
        ToastDialogUtil.dismissLoading();
        if ((result == 0) && (!TextUtils.isEmpty(content))) {
            TaskWebViewDialog.getWebView(dialog).loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        }
    }
}
