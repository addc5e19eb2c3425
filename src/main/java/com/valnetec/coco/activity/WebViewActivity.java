package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

import unnamed.AppLog;
import unnamed.FullscreenClickListener;
import unnamed.MenuPopupFragment;
import unnamed.WebPageClient;
import unnamed.WebProgressClient;

/**
 * 内置一个WebView的activity
 *
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private ProgressBar progressBar;

    private String url;

    /**
     * Written and read only through the static setPageLoaded and isPageLoaded accessors.
     */
    private boolean pageLoaded = false;

    /**
     * Set by showFullscreen and cleared by hideFullscreen; nothing in this class reads it.
     */
    private boolean fullscreen = false;

    private View closeView;

    private View errorView;

    private View fullscreenView;

    private CustomPopupFragment menuPopup;

    private ImageView menuButton;


    /**
     * Each static accessor takes the activity explicitly so helper classes built with it can reach
     * its private fields.
     */
    public static WebView getWebView(WebViewActivity webViewActivity){
        return webViewActivity.webView;
    }
    public static View getErrorView(WebViewActivity webViewActivity){
        return webViewActivity.errorView;
    }

    public static View getCloseView(WebViewActivity webViewActivity){
        return webViewActivity.closeView;
    }

    public static ProgressBar getProgressBar(WebViewActivity webViewActivity){
        return webViewActivity.progressBar;
    }

    public static void setProgressValue(WebViewActivity webViewActivity,int value){
        webViewActivity.updateProgress(value);
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setPageLoaded(WebViewActivity webViewActivity,boolean pageLoaded){
        return webViewActivity.pageLoaded = pageLoaded;
    }

    public static boolean isPageLoaded(WebViewActivity webViewActivity){
        return webViewActivity.pageLoaded;
    }

    /**
     * getTitleLabel and getPageTitleView return the same title view.
     */
    public static TextView getTitleLabel(WebViewActivity webViewActivity){
        return webViewActivity.titleView;
    }

    public static TextView getPageTitleView(WebViewActivity webViewActivity){
        return webViewActivity.titleView;
    }

    /**
     * Shows the menu button by default.
     */
    public static void start(Context context, String url) {
        startWithMenu(context,url,true);
    }

    public static void startWithMenu(Context context, String url, boolean isShowMenu) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP reuses an existing
        // instance in the task and clears the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_SHOW_MENU",isShowMenu);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Hides the WebView and destroys it before super.onDestroy, so the view's resources are
        // released while the activity is still being torn down.
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The title starts empty, and the error and close views stay hidden until something else shows
     * them. When the intent or its extra is missing, the menu is shown by default. INVISIBLE hides
     * the menu button but keeps its space in the bar.
     */
    protected void setupViews() {
        backButton = findViewById(R.id.webview_bar_back);
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        progressBar.setVisibility(View.GONE);

        menuButton = (ImageView) findViewById(R.id.webview_bar_menu);
        menuButton.setOnClickListener(this);
        errorView = findViewById(R.id.webview_for_error);
        errorView.setVisibility(View.GONE);

        closeView = findViewById(R.id.webview_bar_close);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.webview_title);
        titleView.setText("");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        boolean isShowMenu = true;
        Intent intent = getIntent();
        if(intent != null) {
            isShowMenu = intent.getBooleanExtra("IS_SHOW_MENU",true);
        }
        if(isShowMenu) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only ever hides the bar, never shows it. A value of 100 or more hides it, while values such
     * as 40 just move the bar.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // The layout must be set before setupViews and the WebView lookup, because both use
        // findViewById.
        setContentView(R.layout.coco_activity_webview);
        setupViews();
        webView = (WebView) findViewById(R.id.webview_for_content);
        AppLog.debug("WebViewActivity", "before mURL=" + url);
        // With a null URL the WebView is found but gets no clients or settings and loads nothing.
        if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                //对于没写入上http的网址，在这里加上
                url = "http://" + url;
            }
            AppLog.debug("WebViewActivity", "after mURL=" + url);
            setProgressBarVisibility(true);
            /** Initialize all resources */
            webView.setWebViewClient(new WebPageClient(this));
            webView.setWebChromeClient(new WebProgressClient(this));
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setBuiltInZoomControls(true);
            webView.setScrollbarFadingEnabled(true);
            // 初始化的时候屏幕的显示不处于全屏状态
            hideFullscreen();
            // Fullscreen is reset before loading so the WebView's parent holds only its last
            // child.
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consumes the back key, so the default back behaviour never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Logs the URLs read just before and just after goBack at verbose level.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            String url1 = webView.getUrl();
            webView.goBack();
            String url2 = webView.getUrl();
            AppLog.verbose("WebViewActivity", " url1 = " + url1 + " url2 = " + url2);
        } else {
            finish();
        }
    }

    /**
     * Show fullscreen in web view.
     */
    public void showFullscreen() {
        // Requires the WebView's direct parent to be a LinearLayout, otherwise the cast throws.
        LinearLayout webViewParent = (LinearLayout) webView.getParent();
        initFullscreenView();
        // keep only the last child of the parent
        while (webViewParent.getChildCount() > 1) {
            webViewParent.removeViewAt(0);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Afterwards the parent holds the fullscreen view at index 0 followed by the surviving
        // child. hideFullscreen undoes this by removing everything before that child.
        webViewParent.addView(fullscreenView, 0, params);
        fullscreen = true;
    }

    /**
     * Hide fullscreen and resume web view.
     */
    public void hideFullscreen() {
        // Also runs from onCreate and reload. Each time, every child of the parent except the last
        // is removed.
        LinearLayout webViewParent = (LinearLayout) webView.getParent();
        // remove fullscreen parent view at index 0
        fullscreen = false;
        while (webViewParent.getChildCount() > 1) {
            webViewParent.removeViewAt(0);
        }

    }

    /**
     * 这个特意写出来的，是为了初始化和复用fullscreenview
     */
    protected void initFullscreenView() {
        // Inflated once and then reused, so repeated calls to showFullscreen keep the same view
        // and click listener.
        if (null == fullscreenView) {
            // create fullscreen parent view
            // 下面的话就是为了讲屏幕全屏，这边还是全然不在onCreate里面加载。这边只是讲布局创建，还没有添加到里面去
            fullscreenView = View.inflate(this, R.layout.view_video_fullscreen, null);
            fullscreenView.setOnClickListener(new FullscreenClickListener(this));
        }
    }

    private void showMenu() {
        // The popup is created once and reused on later menu taps.
        if(menuPopup == null) {
            menuPopup = new MenuPopupFragment(this);
        }
        menuPopup.show(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.webview_bar_back: {
                goBack();
                break;
            }
            case R.id.webview_bar_close: {
                finish();
                break;
            }
            case R.id.webview_bar_menu: {
                showMenu();
                break;
            }
        }
    }


    /**
     * Returns the URL after the scheme prefix is added, or null when no URL was passed in.
     */
    public String getUrl() {
        return url;
    }

    public void reload() {
        // Leaves fullscreen before reloading so the page is shown in the normal layout.
        hideFullscreen();
        webView.reload();
    }
}
