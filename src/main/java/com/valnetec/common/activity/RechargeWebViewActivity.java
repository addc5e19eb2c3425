/*
 * Specialises the shared WebView screen for recharge pages. It adds a RechargeInterface JavaScript
 * bridge, and for the pay and record types it fetches the page URL from AccountApi instead of
 * using the one passed in. start carries the url, the type and a hidden-menu flag, and goes
 * through the plugin proxy when called from one.
 */
package com.valnetec.common.activity;

import android.content.Context;
import android.content.Intent;

import com.valnetec.base.dynamicload.DLProxyActivity;

import unnamed.AccountApi;
import unnamed.RechargeJsBridge;
import unnamed.RechargeUrlCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class RechargeWebViewActivity extends WebViewActivity {

	public static void start(Context context, String type, String url) {
		if (context instanceof DLProxyActivity) {
			Intent in = new Intent(context, DLProxyActivity.class);
			in.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
			in.putExtra("extra.class", RechargeWebViewActivity.class.getName());
			in.putExtra("url", url);
			in.putExtra("type", type);
			in.putExtra("IS_SHOW_MENU", false);
			context.startActivity(in);
		} else {
			Intent in = new Intent(context, RechargeWebViewActivity.class);
			in.putExtra("url", url);
			in.putExtra("type", type);
			in.putExtra("IS_SHOW_MENU", false);
			// NEW_TASK allows a start from a non-activity context. CLEAR_TOP finishes any
			// activities above an existing instance of this screen in the task.
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(in);
		}
	}

	@Override
	protected void initJavascriptInterfaces() {
		super.initJavascriptInterfaces();
		RechargeJsBridge rechargeJsBridge = new RechargeJsBridge(this);
		webView.addJavascriptInterface(rechargeJsBridge, "RechargeInterface");
	}

	@Override
	protected void removeJavascriptInterfaces() {
		super.removeJavascriptInterfaces();
		// The name has to match the one registered in initJavascriptInterfaces.
		webView.removeJavascriptInterface("RechargeInterface");
	}

	@Override
	protected void loadPage(String type, String url) {
		// Putting the constant first handles a null type, which falls through to the direct load.
		// For pay and record, the url argument is ignored.
		if ("pay".equals(type) || "record".equals(type)) {
			// The loading indicator is shown before the asynchronous request; the callback gets
			// this activity to act on.
			ToastDialogUtil.showLoading((Context) this.getActivity());
			ServiceLocator2.getService(AccountApi.class).requestRechargeUrl(type, new RechargeUrlCallback(this, this));
		} else {
			webView.loadUrl(url);
		}
	}

	
}
