package com.zenvono.pay.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

/**
 * A web page inside the SDK: the "url" extra under the "title" extra (service, user agreement,
 * manual recharge...).
 */
public class WebActivity extends BaseActivity {

	protected WebView webView;

	/**
	 * The page's client; null keeps the default {@link WebCallbacks}.
	 */
	public WebCallbacks createWebClient() {
		return null;
	}

	@Override
	public String getTitleText() {
		return getIntent().getStringExtra("title");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View createView() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		WebCallbacks client = createWebClient();
		webView.setWebViewClient(client != null ? client : new WebCallbacks(this));
		loadContent(webView);
		return webView;
	}

	public void loadContent(WebView webView) {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * Called when a page has finished loading.
	 */
	protected void onUrlLoaded(WebView view, String url) {
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
