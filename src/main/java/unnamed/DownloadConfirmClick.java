/*
 * Each click passes the stored game url and package to evaluateScript of the WebBridge held by
 * ServiceLocator2.
 */
package unnamed;

import android.view.View;

/**
 * Confirms a game download off Wi-Fi from the task dialog.
 */
class DownloadConfirmClick implements View.OnClickListener {
    final TaskJsBridge2 bridge;
    final String gameUrl;
    final String gamePackage;

    DownloadConfirmClick(TaskJsBridge2 bridge, String gameUrl, String gamePackage) {
        this.bridge = bridge;
        this.gameUrl = gameUrl;
        this.gamePackage = gamePackage;
    }

    @Override
    public void onClick(View v) {
        // The bridge is looked up at click time, not when the listener is built.
        ServiceLocator2.get(WebBridge.class).evaluateScript(gameUrl, gamePackage);
    }
}
