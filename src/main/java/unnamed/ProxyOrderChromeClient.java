/*
 * WebChromeClient for CreateProxyOrderActivity whose onJsAlert only defers to the default
 * implementation, so page alerts behave as in a plain WebChromeClient.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.coco.payment.activity.CreateProxyOrderActivity;

public class ProxyOrderChromeClient extends WebChromeClient {

    final CreateProxyOrderActivity activity;

    public ProxyOrderChromeClient(CreateProxyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

}
