package unnamed;

import android.text.TextUtils;

import com.valnetec.common.me.welfare.TaskMainActivity;

/**
 * The task page (task.task_list html): shown in the task screen's WebView. Loading ends on every
 * answer; a failed or empty answer leaves the page as it was.
 */
public class TaskPageCallback extends ResultCallback3<String> {
    final TaskMainActivity activity;

    public TaskPageCallback(TaskMainActivity activity, Object owner) {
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
