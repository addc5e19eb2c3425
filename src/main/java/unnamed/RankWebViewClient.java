/*
 * Reveals the rank dialog's page once it has loaded and clears the loading indicator that
 * RankDialogConfigurator showed.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.common.room.dialog.RoomWebViewDialog;

class RankWebViewClient extends WebViewClient {
    final RoomWebViewDialog dialog;
    final RankDialogConfigurator parent;

    RankWebViewClient(RankDialogConfigurator rankDialogConfigurator, RoomWebViewDialog roomWebViewDialog) {
        this.parent = rankDialogConfigurator;
        this.dialog = roomWebViewDialog;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Undoes the GONE set before loading.
        this.dialog.getWebView().setVisibility(View.VISIBLE);
        // Closes the indicator opened in RankDialogConfigurator.onWebViewReady.
        ToastDialogUtil.dismissLoading();
    }
}
