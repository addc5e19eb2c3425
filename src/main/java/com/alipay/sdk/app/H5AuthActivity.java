/*
 * Hosts a full-screen WebView for a URL taken from the launching intent's "url" extra, and
 * finishes at once if the extras are missing, reading them throws, or AuthUtils.isValidUrl rejects
 * the URL. Helper objects (the web client, the download listeners and the timeout runnable) reach
 * this activity's private state through the static accessors at the bottom: the handler, the
 * loading dialog, and the error-shown and load-failed flags. A waiting thread is released through
 * finish(), which notifies AuthTask.lock. The result for that thread is put in
 * AuthResultHolder.result before finishing.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.lang.reflect.Method;

import unnamed.AuthResultHolder;
import unnamed.AuthUtils;
import unnamed.H5DownloadListener;
import unnamed.H5FallbackDownloadListener;
import unnamed.H5WebViewClient;
import unnamed.LoadingDialog;
import unnamed.ResultStatus;
import unnamed.H5TimeoutTask;

@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {

	private WebView webView;
	private Handler handler;
	private LoadingDialog loadingDialog;
	/**
	 * Set and read only through setErrorShown and isErrorShown; this class never reads it itself.
	 */
	private boolean errorShown;
	/**
	 * Set through setLoadFailed; onBackPressed uses it to decide whether back ends the flow with a
	 * network-error result.
	 */
	private boolean loadFailed;
	/**
	 * Created once per instance and bound to this activity; callers get it through getTimeoutTask,
	 * and getHandler gives them the handler to post it on.
	 */
	private Runnable timeoutTask = new H5TimeoutTask(this);

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = "";
		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getString returns null if the bundle has no "url" key, and the null then goes to
				// isValidUrl.
				url = bundle.getString("url");
			} else {
				finish();
				return;
			}
		} catch (Exception e) {
			finish();
			return;
		}
		if (!AuthUtils.isValidUrl(url)) {
			finish();
			return;
		}

		// requestWindowFeature must run before setContentView below, or Android rejects it once
		// content exists.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Bound to the main looper, so runnables posted through getHandler run on the UI thread.
		handler = new Handler(getMainLooper());
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		LayoutParams lp = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(linearLayout, lp);
		webView = new WebView(getApplicationContext());
		// The same LayoutParams object is reused; giving it weight 1 before addView lets the
		// WebView fill the vertical layout.
		lp.weight = 1;
		webView.setVisibility(View.VISIBLE);
		linearLayout.addView(webView, lp);
		WebSettings settings = webView.getSettings();
		String userAgentString = settings.getUserAgentString();
		// Appends the AuthUtils suffix to the WebView's default user agent rather than replacing
		// it.
		settings.setUserAgentString(userAgentString + AuthUtils.getUserAgentSuffix(getApplicationContext()));
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Raises the minimum font size by 8 above the platform default.
		settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
		settings.setAllowFileAccess(false);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		webView.setVerticalScrollbarOverlay(true);
		webView.setWebViewClient(new H5WebViewClient(this, (byte) 0));
		webView.setDownloadListener(new H5DownloadListener(this));
		webView.loadUrl(url);
		// setDownloadListener replaces the earlier listener, so any download that starts after
		// this line goes to H5FallbackDownloadListener.
		webView.setDownloadListener(new H5FallbackDownloadListener(this));
		// DOM storage is enabled by reflection on API 7 and above; any failure is ignored and the
		// page still loads.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			try {
				Method methodSetDomStorage = webView.getSettings().getClass().getMethod("setDomStorageEnabled", boolean.class);
				if (methodSetDomStorage != null) {
					methodSetDomStorage.invoke(webView.getSettings(), true);
				}
			} catch (Exception e) {
			}
		}
		// Removes three named JavaScript interfaces. The direct call needs API 11, so on older
		// platforms the resulting error is caught as a Throwable and a reflective attempt is made
		// instead; a failure there is swallowed.
		try {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable e) {
			try {
				Method removeMethod = webView.getClass().getMethod("removeJavascriptInterface");
				if (removeMethod != null) {
					removeMethod.invoke(webView, "searchBoxJavaBridge_");
					removeMethod.invoke(webView, "accessibility");
					removeMethod.invoke(webView, "accessibilityTraversal");
				}
			} catch (Throwable e1) {
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired, and
			// uses the network only on a cache miss.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	@Override
	public void onBackPressed() {
		// When the page has history and no load failure was recorded, the press is consumed and
		// nothing happens. After a failure it finishes with a NETWORK_ERROR result, and with no
		// history it finishes with a cancel result.
		if (webView.canGoBack()) {
			if (loadFailed) {
				ResultStatus result = ResultStatus.fromCode(ResultStatus.NETWORK_ERROR.getCode());
				AuthResultHolder.result = AuthResultHolder.buildResult(result.getCode(), result.getMessage(), "");
				finish();
			}
		} else {
			AuthResultHolder.result = AuthResultHolder.buildCancelResult();
			finish();
		}
	}

	@Override
	public void finish() {
		// notify needs the lock's monitor, hence the synchronized block. It runs on every finish
		// path, including the early exits in onCreate, so the waiting thread is woken whenever
		// this activity finishes.
		synchronized (AuthTask.lock) {
			try {
				AuthTask.lock.notify();
			} catch (Exception e) {
			}
		}
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because onCreate can finish before the WebView is ever created.
		if (webView != null) {
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable e) {
			}
			webView = null;
			webView = null;
		}
	}

	/**
	 * Always returns true.
	 */
	public static boolean setLoadFailed(H5AuthActivity activity) {
		activity.loadFailed = true;
		return true;
	}

	public static boolean setErrorShown(H5AuthActivity activity, boolean shown) {
		activity.errorShown = shown;
		return shown;
	}

	public static boolean isErrorShown(H5AuthActivity activity) {
		return activity.errorShown;
	}

	/**
	 * The dialog is created lazily. If show() throws, the reference is dropped so the next call
	 * builds a new dialog.
	 */
	public static void showLoading(H5AuthActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new LoadingDialog(activity, "正在加载");
		}
		try {
			activity.loadingDialog.show();
		} catch (Exception e) {
			activity.loadingDialog = null;
		}
	}

	public static Runnable getTimeoutTask(H5AuthActivity activity) {
		return activity.timeoutTask;
	}

	public static Handler getHandler(H5AuthActivity activity) {
		return activity.handler;
	}

	/**
	 * Clears the reference even when no dialog existed, so showLoading always starts from a fresh
	 * dialog afterwards.
	 */
	public static void dismissLoading(H5AuthActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = null;
	}
}
