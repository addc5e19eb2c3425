/*
 * Page lifecycle hooks for WebViewActivity's WebView. onPageStarted records the URL for sharing,
 * sets the share flag, resets progress to 0 and shows the bar. onPageFinished sets progress to
 * 100, hides the bar, clears the flag, copies the title and shows the exit button and divider only
 * when there is back history. onReceivedError clears the flag, hides the bar and shows the failure
 * page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.common.activity.WebViewActivity;

public class WebViewClientImpl extends WebViewClient {

	final WebViewActivity activity;

	public WebViewClientImpl(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger2.debug("WebViewActivity", "onPageStarted() url = " + url + "");
		WebViewActivity.setShareUrl(activity, url);
		WebViewActivity.setShareFlag(activity, true);
		WebViewActivity.setProgress(activity, 0);
		WebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		// The right-hand buttons are recomputed from each new URL as loading starts.
		WebViewActivity.updateRightButtons(activity, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger2.debug("WebViewActivity", "shouldOverrideUrlLoading() url = " + url
				+ "");
		// Any failure page left from an earlier load is hidden before the next navigation.
		activity.hideFailurePage();
		// Returning false lets the WebView load every URL itself, in place.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger2.debug("WebViewActivity",
				"onPageFinished() url = " + url + " title = " + view.getTitle()
						+ "");
		WebViewActivity.setProgress(activity, 100);
		WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
		// After a finished load the flag is false, whatever it was before.
		if (WebViewActivity.getShareFlag(activity)) {
			WebViewActivity.setShareFlag(activity, false);
		}
		String t = view.getTitle();
		if (t != null) {
			// This sets the plain title view, separate from the main title view that
			// WebChromeClientImpl fills.
			WebViewActivity.getTitleView(activity).setText(t);
		}

		// The visibility check skips redundant updates: with back history and the button already
		// visible, neither branch runs and nothing changes.
		if (activity.webView.canGoBack()
				&& WebViewActivity.getExitButton(activity).getVisibility() != View.VISIBLE) {
			WebViewActivity.getExitButton(activity)
					.setVisibility(View.VISIBLE);
			WebViewActivity.getDivider(activity).setVisibility(View.VISIBLE);
		} else if (!activity.webView.canGoBack()) {
			WebViewActivity.getExitButton(activity).setVisibility(View.GONE);
			WebViewActivity.getDivider(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Logger2.infoFormat(
				"WebViewActivity",
				"onReceivedError(): errorCode=%d, description=%s, failingUrl=%s",
				errorCode, description, failingUrl);
		// Clearing the flag here matches onPageFinished, so a failed load does not keep sharing
		// enabled.
		WebViewActivity.setShareFlag(activity, false);
		WebViewActivity.getProgressBar(activity).setVisibility(View.GONE);
		activity.showFailurePage();
	}
}
