/*
 * Shows invite content in a WebView under the title "结伴江湖", with a "详情" text action on the right.
 * onCreate configures the title bar and the WebView: JavaScript on, zoom off, and an
 * InviteJsBridge exposed as "InviteAndroidInterface". It then shows a loading indicator and
 * requests the invite data from UserManager with a callback that receives this activity. The
 * request is sent again on every onResume except the first, because onCreate has already sent it.
 */
package com.valnetec.coco.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.InviteDetailsClickListener;
import unnamed.InviteFinishClickListener;
import unnamed.InviteHtmlResultCallback;
import unnamed.InviteJsBridge;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class InviteActivity extends BaseFinishActivity {

    /**
     * Exposes the private WebView to classes outside this activity.
     */
    public static WebView getWebView(InviteActivity host) {
        return host.webView;
    }

    private WebView webView;
    /**
     * Stays true until the first onResume, which follows onCreate. For example, opening the screen
     * sends one request, and each later return to it sends one more.
     */
    private boolean firstResume = true;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity_simple_weblist_content);
        installSlider();
    	initData();
    }
    

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            loadInviteData();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden before the base teardown runs.
        webView.setVisibility(View.GONE);
        super.onDestroy();
    }

    private void installSlider() {
        // top bar
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.titleBar17);
        titleBar.setMiddleTitle("结伴江湖");
        titleBar.setRightTvText("详情");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvClickListener(new InviteDetailsClickListener(this));
        titleBar.setLeftImageClickListener(new InviteFinishClickListener(this));
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollbarFadingEnabled(true);
        // Pages in this WebView can call the bridge through the JavaScript name
        // "InviteAndroidInterface"; this depends on JavaScript being enabled below.
        webView.addJavascriptInterface(new InviteJsBridge(this, this), "InviteAndroidInterface");
        // 设置Web视图
        WebSettings webSettings = webView.getSettings();
        // UTF-8 is used when a loaded page does not declare its own encoding.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);

        // 设置缩放
        webSettings.setBuiltInZoomControls(false);
        // Zoom gestures and on-screen zoom controls are both turned off, and the text size is
        // fixed at normal.
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // A plain WebChromeClient is installed, with no overridden callbacks.
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void initData() {
    	// The loading indicator appears only for this first load; reloads from onResume show none.
    	ToastDialogUtil.showLoading(this);
        loadInviteData();
    }

    private void loadInviteData() {
        // 请求
        ServiceLocator2.get(UserManager.class).fetchInvite(new InviteHtmlResultCallback(this, this));
    }
    
}
