/*
 * Runnable that reads a JSON description of a downloadable app (name, url, package) and reports
 * its state to the task web page through javascript updateStatus calls. It then starts the
 * matching action. The status code and progress sent to the page depend on the branch taken.
 * TaskJsBridge2 supplies both the web dialog and the download step.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.room.dialog.TaskWebViewDialog;
import com.valnetec.core.CocoCoreApplication;

import org.json.JSONObject;

class DownloadStatusTask implements Runnable {

    final TaskJsBridge2 owner;
    final String jsonText;

    DownloadStatusTask(TaskJsBridge2 taskJsBridge2, String jsonText) {
        this.owner = taskJsBridge2;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        JSONObject parse = JsonUtils.parse(jsonText);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setmName(JsonUtils.getString(parse, "name"));
        downloadInfo.setmDownLoadUrl(JsonUtils.getString(parse, "url"));
        downloadInfo.setmANDROIDID(JsonUtils.getString(parse, "package"));
        if (downloadInfo != null) {
            String downloadUrl = downloadInfo.getmDownLoadUrl();
            String officeDownloadUrl = downloadInfo.getmOfficeDownLoadUrl();
            if (TextUtils.isEmpty(downloadUrl) && TextUtils.isEmpty(officeDownloadUrl)) {
                ToastDialogUtil.showToast("无效的下载地址");
            } else if (!TextUtils.isEmpty(downloadUrl)) {
                // Saved progress keyed by the URL itself, or -1 when nothing is stored, so both 0
                // and -1 fall through to the fresh-start branch. Example: a stored 40 sends
                // updateStatus('1',40) and then resumes.
                int i = PreferenceStore.from(CocoCoreApplication.getAppContext()).getInt(downloadUrl, -1);
                // Checks run in this order. If the bridge reports the name as enabled, the task is
                // marked complete at 100. Otherwise, a URL the bridge can handle gets status '5'
                // with the saved progress and is dispatched to the bridge. Otherwise, a positive
                // saved progress sends status '1'. Failing all of these, status '0' is sent with
                // 100.
                if (ServiceLocator2.getService(WebBridge.class).isEnabled(downloadInfo.getmName())) {
                    TaskWebViewDialog.getWebView(owner.dialog).loadUrl("javascript:updateStatus('已完成',100)");
                } else if (ServiceLocator2.getService(WebBridge.class).canHandle(downloadUrl)) {
                    TaskWebViewDialog.getWebView(owner.dialog).loadUrl("javascript:updateStatus('5'," + i + ")");
                    ServiceLocator2.getService(WebBridge.class).dispatchUrl(downloadUrl);
                } else if (i > 0) {
                    TaskWebViewDialog.getWebView(owner.dialog).loadUrl("javascript:updateStatus('1'," + i + ")");
                    owner.downloadOrConfirmInstall(downloadUrl, downloadInfo.getmName());
                } else {
                    TaskWebViewDialog.getWebView(owner.dialog).loadUrl("javascript:updateStatus('0',100)");
                    owner.downloadOrConfirmInstall(downloadUrl, downloadInfo.getmName());
                }
            }
        }
    }
}
