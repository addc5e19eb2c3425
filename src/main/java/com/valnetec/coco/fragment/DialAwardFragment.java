/*
 * Builds a WebView in code from the application context, adds it to the pieContainer layout, and
 * calls loadContent once the view exists. When contentUrl holds HTML, from the "url" argument or
 * set later, loadContent renders it inline. Otherwise it shows a loading dialog and asks
 * CounterApi.fetchCounterDetails, passing a DialAwardContentCallback. showContent stores non-empty
 * HTML and re-runs loadContent so the second pass renders it, or reveals the empty view, whose
 * click listener is built from this fragment. Page scripts can reach a DialAwardInterface object,
 * and onDestroy detaches and destroys the WebView.
 */
package com.valnetec.coco.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.CounterApi;
import unnamed.DialAwardContentCallback;
import unnamed.DialAwardInterface;
import unnamed.DialAwardRetryClickListener;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator2;

/**
 * Full-screen dialog that shows award content in a WebView, either from HTML passed in or fetched
 * from CounterApi.
 */
public class DialAwardFragment extends FixedDialogFragment {

    public static final String logTag = DialAwardFragment.class.getSimpleName();

    private ViewGroup container;
    private View emptyView;
    private WebView webView;

    /**
     * Holds HTML markup rather than an address: loadContent hands it to loadDataWithBaseURL as
     * page data.
     */
    public String contentUrl;

    public static DialAwardFragment newInstance() {
        return new DialAwardFragment();
    }

    public static DialAwardFragment newInstance(String contentUrl) {
        Bundle args = new Bundle();
        // Stored under "url", which onCreate reads back into contentUrl; the no-argument factory
        // leaves it null, so content is fetched instead.
        args.putString("url", contentUrl);
        DialAwardFragment awardFragment = new DialAwardFragment();
        awardFragment.setArguments(args);
        return awardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set before the dialog is created, so it is applied here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
        if (getArguments() != null){
            contentUrl = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coco_fragment_dial_award,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
        loadContent();
    }

    private void initWebView(View rootView) {
        container = (ViewGroup) rootView.findViewById(R.id.pieContainer);
        // Created from the application context rather than the hosting Activity, so the WebView
        // holds no reference to the Activity.
        webView = new WebView(CocoCoreApplication.getInstance().getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(2131362020));
        webView.setOverScrollMode(webView.OVER_SCROLL_NEVER);
        // With JavaScript enabled below, scripts in the loaded page can call this object under the
        // global name "DialAwardInterface".
        webView.addJavascriptInterface(new DialAwardInterface(this, this), "DialAwardInterface");
        container.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(true);

        // 禁用缩放,设置webview支持javascript
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        emptyView = rootView.findViewById(R.id.empty_layout);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyTextView.setTextColor(getResources().getColor(2131361923));
        // Starts hidden; only showContent with empty HTML makes it visible.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new DialAwardRetryClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog rD = getDialog();
        if (rD != null) {
            DisplayMetrics ds = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(ds);
            Window w = rD.getWindow();
            // Runs in onStart, when the dialog window exists, and stretches it to the full display
            // size in pixels; getDialog() is null when the fragment is embedded rather than shown
            // as a dialog.
            w.setLayout(ds.widthPixels, ds.heightPixels);
        }
    }

    private void loadContent() {
        if (!TextUtils.isEmpty(contentUrl)){
            emptyView.setVisibility(View.GONE);
            // The markup is rendered directly as UTF-8 text/html and is not downloaded.
            webView.loadDataWithBaseURL("", contentUrl, "text/html", "UTF-8", "");
        } else {
            LoadingDialogHelper.showLoading(getActivity());
            // The loading dialog is shown before the request so it covers the fetch.
            ServiceLocator2.get(CounterApi.class).fetchCounterDetails(1, new DialAwardContentCallback(this, this));
        }

    }

    @Override
    public void onDestroy() {
        // Both checks cover onDestroy running without a created view, when container and webView
        // are still null.
        if (container != null){
            container.removeView(webView);
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
            // The WebView is taken out of its parent first and then destroyed.
            webView.destroy();
            webView.removeAllViews();
        }
        super.onDestroy();
    }

    public static void loadPageUrl(DialAwardFragment fragment, String url) {
        // Once onDestroy has run, webView is no longer null but destroyed, so this guard only
        // skips calls made before the view was built.
        if (fragment.webView != null) {
            fragment.webView.loadUrl(url);
        }
    }

    /** Shows fetched HTML, or the empty view (tap to retry) when there is none. */
    public static void showContent(DialAwardFragment fragment, String html) {
        if (fragment.webView == null) {
            return;
        }
        if (TextUtils.isEmpty(html)) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            // Putting the HTML into contentUrl makes the next loadContent take the render branch,
            // so it does not fetch again.
            fragment.contentUrl = html;
            fragment.loadContent();
        }
    }

    public static void reload(DialAwardFragment fragment) {
        // With empty contentUrl this issues a new fetch; with HTML already stored it simply
        // re-renders it.
        fragment.loadContent();
    }

}
