package unnamed;

import android.view.View;

/**
 * Confirms a game download off Wi-Fi from the task page.
 */
class DownloadConfirmListener implements View.OnClickListener {
    final TaskJsBridge bridge;
    final String url;
    final String name;

    DownloadConfirmListener(TaskJsBridge bridge, String url, String name) {
        this.bridge = bridge;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(WebBridge.class).evaluateScript(url, name);
    }
}
