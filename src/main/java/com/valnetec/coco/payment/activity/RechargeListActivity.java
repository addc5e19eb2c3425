/*
 * Shows the recharge product list as a web page inside a WebView that is built in code and exposed
 * to page scripts through a JavaScript interface named Payment. onCreate inflates the layout,
 * wires the buttons and error layout, builds the WebView, then requests the product list through
 * AccountApi. Order, record and product callbacks receive this activity and reach its private
 * state through the static accessors near the bottom (orderId, the WebView, the SDK, the
 * pending-display flag). The hardware back key is claimed by the page only while jsDisplayPending
 * is set.
 */
package com.valnetec.coco.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.CPInfo;
import com.valnetec.coco.R;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.OrderCallback;
import unnamed.PaymentJsBridge;
import unnamed.ProductListCallback;
import unnamed.RecordListCallback;
import unnamed.AccountApi;
import unnamed.ServiceLocator2;

public class RechargeListActivity extends BaseActivity implements View.OnClickListener {

	private ViewGroup webContainer;
	private WebView webView;

	private ImageView backIcon;
	private TextView recordButton;
	private TextView agreementButton;
	private View errorView;

	/**
	 * Taken from the SDK's getInstance when the activity is constructed; startPayment initializes
	 * it again before every order, and getPaySdk hands it to code outside this class.
	 */
	private ZenvoNoPaySDK paySdk = ZenvoNoPaySDK.getInstance();
	/**
	 * Null until setOrderId stores a value; getOrderId returns whatever was stored last.
	 */
	private String orderId;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance by clearing activities stacked above it.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, RechargeListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_list);
		initViews();
		loadProducts();

	}

	protected void initViews() {
		backIcon = (ImageView) findViewById(R.id.back_btn_3);
		backIcon.setOnClickListener(this);

		recordButton = (TextView) findViewById(R.id.recordButton);
		recordButton.setOnClickListener(this);

		agreementButton = (TextView) findViewById(R.id.agreementButton);
		agreementButton.setOnClickListener(this);

		webContainer = (ViewGroup) findViewById(R.id.webview_container);
		errorView = findViewById(R.id.error_layout);
		errorView.setOnClickListener(this);
		hideError();

		initWebView();
	}

	private void initWebView() {
		// Built on the application context and added to the container by code, so onDestroy must
		// remove it from that container itself before destroying it.
		webView = new WebView(CocoCoreApplication.getInstance().getApplicationContext());
		webContainer.addView(webView);
		webView.setWebChromeClient(new WebChromeClient());

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setScrollbarFadingEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		// Page scripts reach the bridge as the global object Payment; onDestroy removes the
		// interface under the same name, so both strings must match.
		webView.addJavascriptInterface(new PaymentJsBridge(this, this), "Payment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the screen returns to the foreground the flag is cleared, so the next back
		// press takes the normal route unless setJsDisplayPending sets it again.
		jsDisplayPending = false;
	}

	@Override
	public void onDestroy() {
		if (webContainer != null) {
			webContainer.removeView(webView);
		}
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.removeJavascriptInterface("Payment");
			webView.destroy();
			webView.removeAllViews();
		}
		super.onDestroy();
	}

	private void loadProducts() {
		showLoading("正在加载");
		ServiceLocator2.get(AccountApi.class).requestProductList(new ProductListCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn_3:
				goBack();
				break;
			case R.id.recordButton:
				RechargeRecordActivity.start(this);
				break;
			case R.id.agreementButton:
				WebViewActivity.launch(this, getString(R.string.agreement_url), 0);
				break;
			case R.id.error_layout:
				retry();
				break;
		}
	}

	/**
	 * The back icon walks the WebView's page history first and finishes the activity only when no
	 * earlier page exists; the hardware back key does not use this path.
	 */
	private void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	public void showError() {
		errorView.setVisibility(View.VISIBLE);
		webContainer.setVisibility(View.GONE);
	}

	private void hideError() {
		errorView.setVisibility(View.GONE);
		webContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Run when the error layout is tapped: it puts the web container back in view before asking
	 * for the product list again.
	 */
	public void retry() {
		hideError();
		loadProducts();
	}

	public static String getOrderId(RechargeListActivity activity) {
		return activity.orderId;
	}

	/**
	 * Initializes the payment SDK with a CPInfo on every call, then creates an order whose
	 * callback gets this activity so it can store the order id through setOrderId.
	 */
	private void startPayment(int payType) {
		String app_key = "YOUR_ZENVONO_APP_KEY";
		CPInfo info = new CPInfo(app_key);
		Log.e("接入anfeng", "APP_KEY");
		paySdk.init(this, info);
		ServiceLocator2.get(AccountApi.class).createOrder(7, payType, null, null, null, new OrderCallback(this, this));
	}

	private void requestRecords(Context activity) {
		showLoading("正在加载");
		ServiceLocator2.get(AccountApi.class).requestRecordList(new RecordListCallback(this, this, activity));
	}

	/**
	 * Volatile so a value written through setJsDisplayPending from another thread is seen by
	 * onKeyDown on the UI thread.
	 */
	private volatile boolean jsDisplayPending = false;

	/**
	 * Returns the value it was given, so a caller can set and test the flag in one expression.
	 */
	public static boolean setJsDisplayPending(RechargeListActivity activity, boolean jsDisplayPending) {
		activity.jsDisplayPending = jsDisplayPending;
		return jsDisplayPending;
	}

	public static WebView getWebView(RechargeListActivity activity) {
		return activity.webView;
	}

	public static void requestRecords(RechargeListActivity activity, Context context) {
		activity.requestRecords(context);
	}

	public static void startPayment(RechargeListActivity activity, int payType) {
		activity.startPayment(payType);
	}

	public static ZenvoNoPaySDK getPaySdk(RechargeListActivity activity) {
		return activity.paySdk;
	}

	public static String setOrderId(RechargeListActivity activity, String orderId) {
		activity.orderId = orderId;
		return orderId;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a display is pending, the first back press is consumed: the flag is cleared and
		// the page's display() is run instead of closing the screen. A second press then reaches
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (jsDisplayPending) {
				jsDisplayPending = false;
				webView.loadUrl("javascript:display()");
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
