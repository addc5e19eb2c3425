/*
 * Hosts a web page for creating a proxy top-up order for one user, and a caller starts it for a
 * result. onCreate reads the uid extra and sets up the title bar. It then builds a
 * JavaScript-enabled WebView inside layout_web. Last, it shows a loading indicator and asks
 * UserManager to fetch create_order_url, handing the response to CreateOrderCallback. The static
 * getters let the callback, client and bridge classes reach the WebView and uid, since each of
 * them receives this activity. onDestroy detaches and destroys the WebView.
 */
package com.valnetec.coco.payment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.CreateOrderCallback;
import unnamed.ProxyOrderChromeClient;
import unnamed.ProxyOrderJsBridge;
import unnamed.ProxyOrderWebViewClient;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * 创建代理充值订单
 */
public class CreateProxyOrderActivity extends BaseFinishActivity {

	/**
	 * Defaults to -1 when the launching intent has no "uid" extra; getClientUid returns it.
	 */
	private int userId;
	private ViewGroup container;
	private WebView webView;

	/**
	 * Null until installSlider creates the view; after onDestroy it returns a destroyed view.
	 */
	public static WebView getWebView(CreateProxyOrderActivity activity) {
		return activity.webView;
	}

	public static int getClientUid(CreateProxyOrderActivity activity) {
		return activity.userId;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public static void start(FragmentActivity activity, int userId, int reuqestCode) {
		// The uid goes under the same "uid" key that onCreate reads, and the result returns to the
		// caller under reuqestCode.
		Intent intent = new Intent(activity, CreateProxyOrderActivity.class);
		intent.putExtra("uid", userId);
		activity.startActivityForResult(intent, reuqestCode);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = getIntent().getIntExtra("uid", -1);
		setContentView(R.layout.activity_create_proxy_order);
		// installSlider runs first so the WebView and its bridge exist before the page request is
		// issued.
		installSlider();
		requestProxyInfo();

	}

	@Override
	public void onDestroy() {
		// The view is removed from its parent before destroy(); both null checks cover a screen
		// torn down before installSlider set the fields.
		if (container != null) {
			container.removeView(webView);
		}
		if (webView != null) {
			webView.setVisibility(View.GONE);
			// The interface name must match the one registered in installSlider.
			webView.removeJavascriptInterface("AndroidCreateOrder");
			webView.destroy();
			webView.removeAllViews();
		}

		super.onDestroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void installSlider() {
		getTitleBar().setMiddleTitle("代理充值");
		enableBackButton(true);

		container = (ViewGroup) findViewById(R.id.layout_web);

		Context context = CocoCoreApplication.getAppContext();

		// Built from the application context rather than this activity, and added to layout_web in
		// code instead of being inflated.
		webView = new WebView(context.getApplicationContext());
		webView.setBackgroundColor(getResources().getColor(R.color.trans_background));
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		container.addView(webView);

		webView.setWebChromeClient(new ProxyOrderChromeClient(this));
		webView.setWebViewClient(new ProxyOrderWebViewClient(this));

		WebSettings settings = webView.getSettings();
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setScrollbarFadingEnabled(true);

		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);

		// Exposes ProxyOrderJsBridge to page scripts as AndroidCreateOrder; it only takes effect
		// with JavaScript enabled, which is set just above.
		webView.addJavascriptInterface(new ProxyOrderJsBridge(this), "AndroidCreateOrder");
	}

	private void requestProxyInfo() {
		showLoading("");

		// The empty message gives a bare loading indicator, and CreateOrderCallback receives this
		// activity for handling the response.
		String url = getString(R.string.create_order_url);
		CreateOrderCallback callback = new CreateOrderCallback(this, this);
		ServiceLocator2.getService(UserManager.class).requestUrl(url, callback);
	}
}
