package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.coco.activity.WebViewActivity;

/**
 * Follows the pages of the in-app browser: the progress bar shows while a page loads, the page
 * title goes to the title bar, the close button shows once there is history, and a failed load
 * shows the error view.
 */
public class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.debug("WebViewActivity", "onPageStarted() url = " + url);
        WebViewActivity.setPageLoaded(activity, false);
        WebViewActivity.setProgressValue(activity, 0);
        WebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        WebViewActivity.getErrorView(activity).setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // coco:// links open their screens; every other link stays in this browser.
        if (url != null && url.startsWith("coco://")) {
            return UriActionHelper.handleUriString(activity, url);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.setPageLoaded(activity, true);
        WebViewActivity.setProgressValue(activity, 100);
        if (view.getTitle() != null && WebViewActivity.getTitleLabel(activity) != null) {
            WebViewActivity.getTitleLabel(activity).setText(view.getTitle());
        }
        WebViewActivity.getCloseView(activity).setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppLog.debug("WebViewActivity", "onReceivedError() errorCode=" + errorCode + " url=" + failingUrl);
        WebViewActivity.setPageLoaded(activity, false);
        WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
        WebViewActivity.getErrorView(activity).setVisibility(View.VISIBLE);
    }
}
