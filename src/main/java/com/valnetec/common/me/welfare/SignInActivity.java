/*
 * Hosts a sign-in page in a WebView and links it to native code in both directions. onCreate sets
 * up the title bar, builds the WebView in code, registers a SignJsBridge under the name
 * SignAndroidInterface, and then starts a counter request whose SignPageCallback receives this
 * activity. Native code drives the page by loading javascript: URLs that call this_day, over_gif
 * and say. The listener and callback classes reach the private state and methods through the
 * static accessors at the bottom, including the hidden failure view.
 */
package com.valnetec.common.me.welfare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.CounterApi;
import unnamed.FillSignClickListener;
import unnamed.Logger2;
import unnamed.PlatformUtils;
import unnamed.ServiceLocator2;
import unnamed.SignButtonListener;
import unnamed.SignInChromeClient;
import unnamed.SignJsBridge;
import unnamed.SignNetworkClickListener;
import unnamed.SignPageCallback;
import unnamed.ToastDialogUtil;

public class SignInActivity extends BaseFinishActivity {

    private ViewGroup webContainer;
    private WebView webView;
    private View failureView;

    @Override
    protected boolean isSliderEnabled() {
        // On the SDK platform, sliding is always off; everywhere else the base class decides.
        if (PlatformUtils.isSdkPlatform()) {
            return false;
        }
        return super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // initWebView runs before initData so that webView and failureView are assigned before any
        // request starts.
        installSlider();
        initWebView();
        initData();
    }

    @Override
    public void onDestroy() {
        // The null checks guard against fields that were never assigned. The view is detached from
        // its container before the WebView itself is torn down.
        if (webContainer != null) {
            webContainer.removeView(webView);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // This name must match the one passed to addJavascriptInterface in initWebView, or the
            // bridge stays registered.
            webView.removeJavascriptInterface("SignAndroidInterface");
            webView.destroy();
            webView.removeAllViews();
        }

        super.onDestroy();
    }

    private void installSlider() {
        enableBackButton(true);
        getTitleBar().setRightTvVisible(View.VISIBLE);
        getTitleBar().setRightTvText("规则");
        getTitleBar().setRightTvClickListener(new SignButtonListener(this));
    }

    private void initWebView() {
        webContainer = (ViewGroup) findViewById(R.id.webview_container);
        // The WebView is built from the application context rather than this activity, and it is
        // added to webview_container in code instead of the layout. onDestroy undoes both steps.
        webView = new WebView(CocoCoreApplication.getInstance().getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(R.color.new_c8));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webContainer.addView(webView);

        //set Android WebChromeClient
        webView.setWebChromeClient(new SignInChromeClient(this));

        //set WebSettings
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript must stay enabled, or neither the SignAndroidInterface bridge nor the
        // javascript: URLs loaded by the update methods will run.
        webSettings.setJavaScriptEnabled(true);

        //set Native API to JS
        webView.addJavascriptInterface(new SignJsBridge(this), "SignAndroidInterface");

        //set network error layout
        failureView = findViewById(R.id.coco_webview_failure);
        // The failure view starts hidden. Clicks on it go to a SignNetworkClickListener holding
        // this activity, and helper classes reach it through getFailureView.
        TextView failureTextView = (TextView) failureView.findViewById(R.id.coco_webview_failure_text);
        failureTextView.setTextColor(getResources().getColor(R.color.new_c10_40_percent));
        failureView.setVisibility(View.GONE);
        failureView.setOnClickListener(new SignNetworkClickListener(this));
    }

    private void initData() {
        loadSignInData();
    }

    private void loadSignInData() {
        // The loading indicator appears before each request, including any repeat made through
        // callLoadSignInData.
        ToastDialogUtil.showLoading((Context) getActivity());

        ServiceLocator2.getService(CounterApi.class).fetchCounters(new SignPageCallback(this, getActivity()));
    }

    private void showResignConfirm(String day) {
        // TextUtils.isEmpty covers both null and "", so an absent day opens no dialog.
        if (TextUtils.isEmpty(day)) {
            return;
        }
        ToastDialogUtil.showActionDialog(getActivity(), "提示",
                "补签会消耗20钻石，是否继续？", new FillSignClickListener(this, day));
    }

    private void updateHtmlSignState(int day, int state) {
        // Both ints are formatted in decimal, so day 3 with state 1 becomes
        // javascript:this_day(3,1), which runs the page's this_day function.
        String method = String.format("javascript:this_day(%d,%d)", day, state);
        Logger2.log(SignInActivity.class.getSimpleName(), "updateHtmlSignState,js method = " + method);
        webView.loadUrl(method);
    }

    private void updateBoxState(int day) {
        // Day 7 becomes javascript:over_gif(7).
        String method = String.format("javascript:over_gif(%d)", day);
        Logger2.log(SignInActivity.class.getSimpleName(), "updateBoxState,js method = " + method);
        webView.loadUrl(method);
    }

    private void sayHello() {
        String method = "javascript:say()";
        webView.loadUrl(method);
    }

    // Accessors used by the listener and callback classes.

    public static void callSayHello(SignInActivity activity) {
        activity.sayHello();
    }

    public static void callLoadSignInData(SignInActivity activity) {
        activity.loadSignInData();
    }

    public static View getFailureView(SignInActivity activity) {
        return activity.failureView;
    }

    public static WebView getWebView(SignInActivity activity) {
        return activity.webView;
    }

    public static void callShowResignConfirm(SignInActivity activity, String day) {
        activity.showResignConfirm(day);
    }

    public static void callUpdateHtmlSignState(SignInActivity activity, int day, int state) {
        activity.updateHtmlSignState(day, state);
    }

    public static void callUpdateBoxState(SignInActivity activity, int day) {
        activity.updateBoxState(day);
    }
}
