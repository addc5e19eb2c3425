/*
 * Shows a quiz in a WebView that is created in code and added to the quiz_wrapper container. The
 * "url" extra from the start intent is passed to TaskService.requestQuiz with a callback. Helpers
 * outside the class reach the web view and error view through static getters. The retry listener
 * on the error view leads to reloadQuiz, which hides that view and requests again. JavaScript is
 * enabled, and a QuizJsInterface object is exposed under "QuizAndroidInterface"; onDestroy removes
 * it before destroying the view.
 */
package com.valnetec.coco.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.QuizErrorRetryListener;
import unnamed.QuizJsInterface;
import unnamed.QuizTitleChromeClient;
import unnamed.QuizUrlCallback;
import unnamed.QuizWebChromeClient;
import unnamed.QuizWebViewClient;
import unnamed.ServiceLocator2;
import unnamed.TaskService;

public class QuizActivity extends BaseFinishActivity {

    private WebView webView;
    private ViewGroup container;
    private View errorView;

    /**
     * Null if the activity was started without the "url" extra.
     */
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        url = getIntent().getStringExtra("url");
        // The web view and error view are set up before loadQuiz, because its callback reaches
        // them through the getters.
        setupTitleBar();
        setupWebView();
        loadQuiz();
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its container before being destroyed. The null checks
        // cover a destroy that follows a setup which never finished.
        if (container != null) {
            container.removeView(webView);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeJavascriptInterface("QuizAndroidInterface");
            webView.destroy();
            webView.removeAllViews();
        }
        super.onDestroy();
    }

    private void setupTitleBar() {
        // When getTitleBar returns null, both the back click and hiding the right image are
        // skipped.
        if (getTitleBar() != null) {
            getTitleBar().setLeftImageClickListener(new unnamed.BackClickListener(this));
            getTitleBar().setRightImageVisible(View.GONE);
        }
    }

    private void setupWebView() {
        container = (ViewGroup) findViewById(R.id.quiz_wrapper);
        // Created in code with the activity as its context, not taken from the layout, so
        // onDestroy can remove it from the container.
        webView = new WebView(this);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        container.addView(webView);
        webView.setWebChromeClient(new QuizWebChromeClient(this));
        webView.setWebChromeClient(new QuizTitleChromeClient(this));
        webView.setWebViewClient(new QuizWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // close scroll bar bold
        webView.setScrollbarFadingEnabled(true);
        // close zoom control
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // This name must match the one given to removeJavascriptInterface in onDestroy.
        webView.addJavascriptInterface(new QuizJsInterface(this), "QuizAndroidInterface");
        errorView = findViewById(R.id.quiz_error_view);
        ((TextView) errorView.findViewById(R.id.return_last_page_btn)).setTextColor(getResources()
                .getColor(R.color.color_text_third));
        // Starts hidden; once shown, tapping it retries through QuizErrorRetryListener.
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new QuizErrorRetryListener(this));
    }

    private void loadQuiz() {
        ServiceLocator2.get(TaskService.class).requestQuiz(url, new QuizUrlCallback(this, this));
    }

    // Accessors for the screen's helpers (unnamed package).

    public static WebView getWebView(QuizActivity activity) {
        return activity.webView;
    }

    public static View getErrorView(QuizActivity activity) {
        return activity.errorView;
    }

    /**
     * The error view is hidden before the new request, so a fresh failure can show it again.
     */
    public static void reloadQuiz(QuizActivity activity) {
        activity.errorView.setVisibility(View.GONE);
        activity.loadQuiz();
    }
}
