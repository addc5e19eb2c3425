/*
 * Chrome client for the sign-in web view that holds its activity. JavaScript alerts go through
 * WebChromeClient's default handling unchanged, with no custom dialog.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.common.me.welfare.SignInActivity;

public class SignInChromeClient extends WebChromeClient {
    final SignInActivity activity;

    public SignInChromeClient(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
