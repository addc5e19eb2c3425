/*
 * Chrome client for WebViewActivity that copies page titles into the main title view, forwards
 * loading progress to the activity, and turns JavaScript alert dialogs into toasts.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valnetec.common.activity.WebViewActivity;

public class WebChromeClientImpl extends WebChromeClient {

	final WebViewActivity activity;

	public WebChromeClientImpl(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		Logger2.debug("WebViewActivity", "onReceivedTitle() title = " + title
				+ " url = " + view.getUrl() + "");
		// Null titles are skipped, so the current title text stays in place.
		if (title != null) {
			WebViewActivity.getMainTitleView(activity).setText(title);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		WebViewActivity.setProgress(activity, newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		ToastDialogUtil.showToast(message);
		// Returning true takes over the alert, so confirm has to be called here or the page's
		// script would stay blocked on alert().
		result.confirm();
		return true;
	}

}
