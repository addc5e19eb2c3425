package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The task page asked for a game download: its JSON names the game ("name", "url"). A missing url
 * only says so; otherwise the download starts (or asks first off Wi-Fi).
 */
class DownloadAppRunnable implements Runnable {
    final TaskJsBridge bridge;
    final String jsonText;

    DownloadAppRunnable(TaskJsBridge bridge, String jsonText) {
        this.bridge = bridge;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        JSONObject json = JsonUtils.parse(jsonText);
        String url = JsonUtils.getString(json, "url");
        if (TextUtils.isEmpty(url)) {
            ToastDialogUtil.showToast("无效的下载地址");
            return;
        }
        bridge.startAppDownload(url, JsonUtils.getString(json, "name"));
    }
}
