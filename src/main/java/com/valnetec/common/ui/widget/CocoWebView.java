/*
 * WebView preset with a transparent background, no overscroll glow, fading scrollbars, normal text
 * size, zoom fully disabled, permission for JavaScript to open windows, and a CocoWebViewClient.
 * addJsInterface exposes an IJSInterface under the name it reports itself. destroy clears content
 * and history before releasing the WebView.
 */
package com.valnetec.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetec.common.R;
import com.valnetec.common.jsinterface.IJSInterface;

import unnamed.CocoWebViewClient;

public class CocoWebView extends WebView {
    public CocoWebView(Context context) {
        super(context);
        initSettings();
    }

    public CocoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CocoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }


    private void initSettings() {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollbarFadingEnabled(true);

        WebSettings settings = getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        setWebViewClient(new CocoWebViewClient(this));
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(IJSInterface jsInterface) {
        // The JavaScript-side name comes from the object itself, so each interface chooses its own
        // global name.
        addJavascriptInterface(jsInterface, jsInterface.getInterfaceName());
    }

    @Override
    public void destroy() {
        // Clearing runs before super.destroy, since the WebView is not used after it has been
        // destroyed.
        clearView();
        clearHistory();
        super.destroy();
    }

    // 加载空白页
    public void loadBlankPage() {
        loadUrl("about:blank");
    }
}
