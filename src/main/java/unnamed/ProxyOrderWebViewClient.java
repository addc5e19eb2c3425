/*
 * WebViewClient for CreateProxyOrderActivity that loads each URL the page navigates to in the same
 * WebView, calling loadUrl itself before returning the default result.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.coco.payment.activity.CreateProxyOrderActivity;

public class ProxyOrderWebViewClient extends WebViewClient {

    final CreateProxyOrderActivity activity;

    public ProxyOrderWebViewClient(CreateProxyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
