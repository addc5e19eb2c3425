package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * Drives the authorisation page: a spinner with a 30 s timeout while a page loads, and the end of
 * the authorisation when the page leaves the web (a link that is not http or https carries the
 * result back to the app).
 */
public class H5WebViewClient extends WebViewClient {

    static final long TIMEOUT_MS = 30000;

    final H5AuthActivity activity;

    public H5WebViewClient(H5AuthActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        H5AuthActivity.showLoading(activity);
        H5AuthActivity.getHandler(activity).postDelayed(H5AuthActivity.getTimeoutTask(activity), TIMEOUT_MS);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        H5AuthActivity.getHandler(activity).removeCallbacks(H5AuthActivity.getTimeoutTask(activity));
        H5AuthActivity.dismissLoading(activity);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        H5AuthActivity.setLoadFailed(activity);
        H5AuthActivity.dismissLoading(activity);
    }

    /**
     * A page with a certificate error is not shown: the authorisation ends with a network error.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        if (!H5AuthActivity.isErrorShown(activity)) {
            H5AuthActivity.setErrorShown(activity, true);
            ResultStatus status = ResultStatus.NETWORK_ERROR;
            AuthResultHolder.result = AuthResultHolder.buildResult(status.getCode(), status.getMessage(), "");
            activity.finish();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (AuthUtils.isValidUrl(url)) {
            return false;
        }
        AuthResultHolder.result = AuthResultHolder.buildResult(ResultStatus.SUCCEEDED.getCode(),
                ResultStatus.SUCCEEDED.getMessage(), url);
        activity.finish();
        return true;
    }
}
