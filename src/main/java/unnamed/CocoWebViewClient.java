/*
 * Keeps link navigation inside the same WebView: the URL is loaded into the view that raised it,
 * and returning true marks the load as handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnetec.common.ui.widget.CocoWebView;

/** 在当前WebView中加载链接 */
public class CocoWebViewClient extends WebViewClient {
	
	final CocoWebView webView;
	
	public CocoWebViewClient(CocoWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
