package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * The task page (task.task_list html) for the coco task screen: shown in its WebView; loading
 * ends on every answer.
 */
public class TaskLoadCallback extends ResultCallback3<String> {
    final TaskMainActivity activity;

    public TaskLoadCallback(TaskMainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, String html) {
        ToastDialogUtil.dismissLoading();
        if (code == 0 && !TextUtils.isEmpty(html)) {
            TaskMainActivity.getWebView(activity).loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
    }
}
