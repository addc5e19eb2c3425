/*
 * On click, shows the downloading label, puts the bar into status 6, and passes the app id and
 * download URL to WebBridge.evaluateScript.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.ui.DownloadProgressBar;

/**
 * Starts the download and switches the bar into its downloading state.
 */
public class DownloadStartClickListener implements View.OnClickListener {

    final DownloadProgressBar bar;
    final String appId;
    final String downloadUrl;

    public DownloadStartClickListener(DownloadProgressBar bar, String appId, String downloadUrl) {
        this.bar = bar;
        this.appId = appId;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        bar.setText(bar.getResources().getString(R.string.game_downloading));
        // In status 6, the next click handled by DownloadButtonClickListener resets the bar to
        // status 1 and dispatches the id again.
        DownloadProgressBar.setStatus(bar, 6);
        ServiceLocator2.getManager(WebBridge.class).evaluateScript(this.appId, downloadUrl);
    }

}
