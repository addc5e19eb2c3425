/*
 * Web screen that loads the page passed in the "url" extra and tracks whether the payment result
 * page was reached. onUrlLoaded sets paid once any loaded URL contains m=showPayResult. From then
 * on, Back no longer steps through web history; it closes the screen with result code 200.
 */
package com.zenvono.pay.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenvono.pay.utils.LogUtil;

public class AFPayByM9 extends WebActivity {

	private boolean paid = false;
	private String pageUrl;

	@Override
	public WebCallbacks createWebClient() {
		return null;
	}

	@Override
	public String getTitleText() {
		return "返回";
	}

	@Override
	public void loadContent(final WebView webView) {
		Intent intent = getIntent();
		pageUrl = intent.getStringExtra("url");
		webView.loadUrl(pageUrl);
	}

	@Override
	public void onBackPressed() {
		if ((webView.getVisibility()) == View.VISIBLE) {
			if (webView.canGoBack()) {
				if (!paid) {
					webView.goBack();
					return;
				}
			}
		}

		if (paid)
			setResult(200);
		finish();
	}

	@Override
	protected void onUrlLoaded(WebView view, String url) {
		if (url.contains("m=showPayResult")) {
			LogUtil.i(getLogTag(), "支付结果页");
			paid = true;
		}
	}
}
