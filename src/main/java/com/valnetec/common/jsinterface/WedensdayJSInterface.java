/*
 * Opens a wedding chest for page JavaScript, sending the page's int id to
 * requestOpenRomanticWedChests after the callback. Code 0 passes the data to the page's btnback
 * function, and other codes show a toast with the message and code.
 */
package com.valnetec.common.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import unnamed.ActivityManager2;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public final class WedensdayJSInterface implements CommonJSInterface {
    public static final String INTERFACE_NAME = "WedensdayJSInterface";


    private Context mContext;
    WebView mWebView;

    public WedensdayJSInterface(Context context, WebView webview) {
        mContext = context;
        mWebView = webview;
    }

    @JavascriptInterface
    public void openBox(int id) {
        ServiceLocator2.get(ActivityManager2.class).requestOpenRomanticWedChests( new ResultCallback3<String>(mContext) {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 0) {
                    // For data {"gift":3}, the page runs btnback({"gift":3}); the data must be a
                    // valid script expression.
                    mWebView.loadUrl(String.format("javascript:btnback(%s)", data));
                } else {
                    ToastDialogUtil.showToast("打开失败，原因：" + msg + " code = " + code);
                }
            }
        }, id);
    }
}
