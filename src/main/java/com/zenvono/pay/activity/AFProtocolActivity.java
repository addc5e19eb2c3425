/*
 * Shows a fixed notice web page in an activity without a title bar. The WebView has a transparent
 * background, JavaScript on, and zoom and form-data saving off.
 */
package com.zenvono.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvono.pay.utils.ResourceUtil;

public class AFProtocolActivity extends Activity {

    WebView webView;

    final String mimeType = "text/html";
    final String encoding = "utf-8";

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and the WebView id are looked up by name at run time through ResourceUtil.
        setContentView(ResourceUtil.getLayoutId(this, "anfan_protocol"));
        webView = (WebView) findViewById(ResourceUtil.getViewId(this, "anfan_protocol_wv"));
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.loadUrl("http://www.company.example/about/notice.html");
    }
}
