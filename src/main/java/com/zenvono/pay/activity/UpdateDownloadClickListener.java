package com.zenvono.pay.activity;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvono.pay.http.HttpUtil;

/**
 * Starts the update download. The fields hold the views that UpdateDownloadListener later reads
 * and rearranges, and the click handler only acts when the URL passes URLUtil.isHttpUrl.
 */
class UpdateDownloadClickListener implements View.OnClickListener {

    final AFUpdate update;

    final String url;
    final Button downloadButton;
    final ProgressBar progressBar;
    final TextView statusText;
    final Button skipButton;
    final LinearLayout container;

    UpdateDownloadClickListener(AFUpdate update, String url, Button downloadButton, ProgressBar progressBar, TextView statusText, Button skipButton, LinearLayout container) {
        this.update = update;
        this.url = url;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.skipButton = skipButton;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // For a URL that isHttpUrl rejects, the button and downloadState are left unchanged and
        // nothing is downloaded.
        if (URLUtil.isHttpUrl(url)) {
            downloadButton.setClickable(false);
            // downloadState is set before downloadApk is called, so the screen already shows the
            // download as started when the first listener callback arrives.
            update.downloadState = 1;
            HttpUtil.downloadApk(url, new UpdateDownloadListener(this));
        }
    }
}
