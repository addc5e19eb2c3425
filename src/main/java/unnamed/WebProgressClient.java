package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.coco.activity.WebViewActivity;

/**
 * Moves the in-app browser's progress bar and shows the page's title as soon as it is known.
 */
public class WebProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    public WebProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewActivity.setProgressValue(activity, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title != null && WebViewActivity.getPageTitleView(activity) != null) {
            WebViewActivity.getPageTitleView(activity).setText(title);
        }
    }
}
