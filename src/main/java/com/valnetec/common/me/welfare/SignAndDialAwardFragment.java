/*
 * Dialog fragment that renders either the sign-in page or the dial award page as HTML in a WebView
 * built at runtime. The url argument picks the page: "url_sign" selects sign-in and any other
 * value the dial page, while the optional html_content is kept in the matching field. When that
 * HTML is empty, the fragment shows a loading dialog and asks CounterApi for it through a callback
 * that receives this fragment; otherwise it loads the HTML directly. Three JavaScript bridges let
 * the page call into the app, and updateSignState and updateBoxState push state back by running
 * page functions.
 */
package com.valnetec.common.me.welfare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.CounterApi;
import unnamed.Logger2;
import unnamed.NavigationJsBridge;
import unnamed.ServiceLocator2;
import unnamed.SignAndDialContentCallback;
import unnamed.SignAndDialHtmlCallback;
import unnamed.SignAndDialJsBridge;
import unnamed.SignAndDialRefreshListener;
import unnamed.SignAwardJsBridge;
import unnamed.SignFillClickListener;
import unnamed.ToastDialogUtil;

public class SignAndDialAwardFragment extends FixedDialogFragment {

    public static final String TAG = SignAndDialAwardFragment.class.getSimpleName();

    /**
     * Chooses which page is shown; it is set only from the url argument in onCreate.
     */
    String url;
    /**
     * Read by loadSignContent and loadDialContent: a non-empty value is loaded directly, while an
     * empty or null one starts a fetch.
     */
    public String signHtmlContent;
    public String dialHtmlContent;

    private ViewGroup webContainer;
    private WebView webView;
    private View failureView;

    public static void triggerLoadContent(SignAndDialAwardFragment fragment) {
        fragment.loadContent();
    }

    public static void triggerUpdateBoxState(SignAndDialAwardFragment fragment, int boxId) {
        fragment.updateBoxState(boxId);
    }

    public static void triggerUpdateSignState(SignAndDialAwardFragment fragment, int itemId, int date) {
        fragment.updateSignState(itemId, date);
    }

    public static void triggerConfirmSignUp(SignAndDialAwardFragment fragment, String date) {
        fragment.confirmSignUp(date);
    }

    public static WebView getWebView(SignAndDialAwardFragment fragment) {
        return fragment.webView;
    }

    public static View getFailureView(SignAndDialAwardFragment fragment) {
        return fragment.failureView;
    }

    public static void triggerFetchSignData(SignAndDialAwardFragment fragment) {
        fragment.fetchSignData();
    }

    public static void triggerFetchDialInfo(SignAndDialAwardFragment fragment) {
        fragment.fetchDialInfo();
    }

    public static SignAndDialAwardFragment newInstance(String url){
        SignAndDialAwardFragment fragment = new SignAndDialAwardFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance, but also stores html_content, which onCreate files under signHtmlContent
     * or dialHtmlContent depending on url.
     */
    public static SignAndDialAwardFragment newInstanceWithHtml(String url, String htmlContent){
        SignAndDialAwardFragment fragment = new SignAndDialAwardFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("html_content", htmlContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            if(url.equals("url_sign")) {
                signHtmlContent = getArguments().getString("html_content");
            } else {
                dialHtmlContent = getArguments().getString("html_content");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_award, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWebView must run before loadContent, because both loaders use webView and
        // failureView.
        initWebView(view);
        loadContent();
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        // Only the exact string url_sign selects the sign page; DialAwardActivity passes
        // url_dialaward and so gets the dial page.
        if(url.equals("url_sign")) {
            loadSignContent();
        } else {
            loadDialContent();
        }
    }

    /**
     * 初始化H5视图
     */
    private void initWebView(View view) {
        webContainer = (ViewGroup) view.findViewById(R.id.webview_container);
        // The WebView is created from the application context, not the hosting activity, and is
        // added to webview_container in code rather than inflated.
        webView = new WebView(CocoCoreApplication.getInstance().getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.addJavascriptInterface(new NavigationJsBridge(this), "CommonNavigateInterface");
        webView.addJavascriptInterface(new SignAndDialJsBridge(this, this), "DialAwardInterface");
        webView.addJavascriptInterface(new SignAwardJsBridge(this), "SignAndroidInterface");
        webContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript is enabled both for the registered bridges and for the javascript: URLs that
        // updateSignState and updateBoxState load.
        webSettings.setJavaScriptEnabled(true);
        failureView = view.findViewById(R.id.coco_webview_failure);
        TextView failureText = (TextView) failureView.findViewById(R.id.coco_webview_failure_text);
        failureText.setTextColor(getResources().getColor(R.color.new_c10_40_percent));
        // The failure view starts hidden and a click on it runs SignAndDialRefreshListener; both
        // loaders hide it again before loading HTML.
        failureView.setVisibility(View.GONE);
        failureView.setOnClickListener(new SignAndDialRefreshListener(this));
    }

    /**
     * 设置窗口大小
     */
    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the fragment is detached or has no dialog, as when it is placed in a
        // container the way DialAwardActivity does. Otherwise the window is sized to the full
        // display width and height in pixels.
        if(getActivity() == null) {
            return;
        }
        if(getDialog() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }

    // 获取抽奖信息
    private void fetchDialInfo() {
        ToastDialogUtil.showLoading((Context) getActivity());
        ServiceLocator2.getService(CounterApi.class)
                .fetchCounterDetails(1, new SignAndDialHtmlCallback(this, this));
    }

    /**
     * 加载抽奖页
     */
    private void loadDialContent() {
        if(!TextUtils.isEmpty(dialHtmlContent)){
            failureView.setVisibility(View.GONE);
            webView.loadDataWithBaseURL("", dialHtmlContent, "text/html", "UTF-8", "");
        } else {
            fetchDialInfo();
        }
    }

    // 获取签到信息
    private void fetchSignData() {
        ToastDialogUtil.showLoading((Context) getActivity());
        ServiceLocator2.getService(CounterApi.class)
                .fetchCounters(new SignAndDialContentCallback(this, this));
    }

    /**
     * 加载签到页
     */
    private void loadSignContent() {
        if(!TextUtils.isEmpty(signHtmlContent)){
            failureView.setVisibility(View.GONE);
            webView.loadDataWithBaseURL("", signHtmlContent, "text/html", "UTF-8", "");
        } else {
            fetchSignData();
        }
    }

    /**
     * An empty or null date does nothing. Otherwise a confirmation dialog, whose prompt says a
     * make-up sign-in costs 20 diamonds, hands the date to SignFillClickListener.
     */
    private void confirmSignUp(String date) {
        if(!TextUtils.isEmpty(date)) {
            ToastDialogUtil.showActionDialog(getActivity(), "提示", "补签会消耗20钻石，是否继续？", new SignFillClickListener(this, date));
        }
    }

    private void updateSignState(int itemId, int date) {
        // Builds a javascript: URL that calls this_day in the loaded page, e.g. itemId 3 and date
        // 15 give javascript:this_day(3,15); loading it runs the call.
        String jsMethod = String.format("javascript:this_day(%d,%d)", itemId, date);
        Logger2.log(TAG, "updateHtmlSignState,js method = " + jsMethod);
        webView.loadUrl(jsMethod);
    }

    private void updateBoxState(int itemId) {
        // Same mechanism for over_gif, e.g. itemId 2 gives javascript:over_gif(2).
        String jsMethod = String.format("javascript:over_gif(%d)", itemId);
        Logger2.log(TAG, "updateBoxState,js method = " + jsMethod);
        webView.loadUrl(jsMethod);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its container before it is destroyed. Both steps are
        // null-checked because onDestroy can run when onViewCreated never built these views.
        if(webContainer != null) {
            webContainer.removeView(webView);
        }
        if(webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView.removeAllViews();
        }
        super.onDestroy();
    }

}
