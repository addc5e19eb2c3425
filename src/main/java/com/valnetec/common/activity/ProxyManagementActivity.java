/*
 * Shows the proxy recharge management page in a WebView built in code. onCreate sets up a help
 * button in the title bar, creates and configures the WebView, and asks UserManager for a login
 * URL based on a string resource, handing the answer to ProxyLoginUrlCallback. The callback and
 * the help listener reach the WebView and the page's show() function through the static methods.
 * For that reason the WebView is created before loadProxyUrl runs.
 */
package com.valnetec.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.Logger2;
import unnamed.ProxyLoginUrlCallback;
import unnamed.ProxyManageClickListener;
import unnamed.ProxyWebViewClient;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class ProxyManagementActivity extends BaseFinishActivity {

	private ViewGroup webContainer;
	private WebView webView;

	public static void start(Context context) {
		// Inside the plugin proxy, the proxy activity is started with the plugin package and this
		// class name so it can host this screen. Otherwise this class is started directly.
		if (context instanceof DLProxyActivity) {
			Intent e = new Intent(context, DLProxyActivity.class);
			e.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
			e.putExtra("extra.class", ProxyManagementActivity.class.getName());
			context.startActivity(e);
		} else {
			Intent e = new Intent(context, ProxyManagementActivity.class);
			context.startActivity(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proxy_management);
		installSlider();
		initWebView();
		loadProxyUrl();
	}

	private void installSlider() {
		enableBackButton(true);
		getTitleBar().setRightTvVisible(View.VISIBLE);
		getTitleBar().setRightTvText("帮助");
		getTitleBar().setRightTvClickListener(new ProxyManageClickListener(this));
	}

	private void initWebView() {
		webContainer = (ViewGroup) findViewById(R.id.webview_container);
		// Created with the activity context and added to the container, rather than declared in
		// the layout.
		webView = new WebView(getActivity());
		webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		webView.setWebViewClient(new ProxyWebViewClient(this));
		webContainer.addView(webView);
		WebSettings settings = webView.getSettings();
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
		webView.setScrollbarFadingEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
	}

	private void loadProxyUrl() {
		int id = getResourceId("url_proxy_recharge_management");
		String url = getString(id);
		Logger2.debug(tag, "proxy Management Url = " + url);
		// Nothing is loaded into the WebView here; the resource URL is only passed to
		// requestLoginUrl along with the callback.
		ServiceLocator2.getService(UserManager.class).requestLoginUrl(url, new ProxyLoginUrlCallback(this, this));
	}

	// Accessors for the login URL callback and the help button.
	public static WebView getWebView(ProxyManagementActivity activity) {
		return activity.webView;
	}

	public static void callJsShow(ProxyManagementActivity activity) {
		activity.loadShowScript();
	}

	private void loadShowScript() {
		// A javascript: URL runs show() in the current page, so this has an effect only once a
		// page defining that function has loaded.
		webView.loadUrl("javascript:show()");
	}

}
