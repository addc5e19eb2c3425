package com.zenvono.pay.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the page and tells the screen each loaded address.
 */
public class WebCallbacks extends WebViewClient {

	final WebActivity owner;

	public WebCallbacks(WebActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.onUrlLoaded(view, url);
	}
}
