/*
 * Web view client for the proxy management activity that loads each requested link into the same
 * view that asked for it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.common.activity.ProxyManagementActivity;

public class ProxyWebViewClient extends WebViewClient {
    final ProxyManagementActivity activity;

    public ProxyWebViewClient(ProxyManagementActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded here explicitly, and then the base WebViewClient result is returned
        // unchanged.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
