/*
 * Result callback for a URL fetch. It dismisses the loading dialog, then either hides the failure
 * page and loads the returned URL in the WebView, or shows the failure page.
 */
package unnamed;

import com.valnetec.common.activity.WebViewActivity;

public class UrlLoadCallback extends ResultCallback3 {

	final WebViewActivity activity;

	public UrlLoadCallback(final WebViewActivity activity, final Object cancellable) {
		super(cancellable);
		this.activity = activity;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onUrlLoaded(errorCode, errorDesc, (String)result);
	}

	public void onUrlLoaded(final int errorCode, final String errorDesc, final String result) {
		// The dismissal comes before the branch, so the loading indicator closes on both outcomes.
		ToastDialogUtil.dismissLoading();
		if (errorCode == 0) {
			activity.hideFailurePage();
			activity.webView.loadUrl(result);
		} else {
			activity.showFailurePage();
		}
	}

}
