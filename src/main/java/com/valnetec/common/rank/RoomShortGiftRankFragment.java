/*
 * Shows a gift ranking page in a WebView inside a bottom dialog. newInstance stores the page
 * content in the fragment arguments, and onCreate reads it back. onViewCreated sets up the WebView
 * and the failure view, then loadContent shows a loading indicator and passes the content to
 * UserManager.requestSignContent, along with a callback that holds this fragment. Callbacks,
 * listeners and JavaScript bridges reach the WebView, the failure view and loadContent through the
 * static accessors.
 */
package com.valnetec.common.rank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.RoomShortGiftResultCallback;
import unnamed.RoomShortGiftWebViewClient;
import unnamed.RoomShortGiftRetryClickListener;
import unnamed.RoomShortGiftJsBridge;
import unnamed.RoomShortGiftCloseJsBridge;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ServiceLocator;

/**
 * 礼物排行榜弹窗，以网页形式展示
 */
public class RoomShortGiftRankFragment extends FixedDialogFragment {
    public static final String TAG = RoomShortGiftRankFragment.class.getSimpleName();
    private WebView webView;
    private View failureView;
    /**
     * This is null when there are no arguments or the key is absent; loadContent then only logs.
     */
    String htmlContent;

    public static View getFailureView(RoomShortGiftRankFragment fragment) {
        return fragment.failureView;
    }

    public static WebView getWebView(RoomShortGiftRankFragment fragment) {
        return fragment.webView;
    }

    public static void reloadContent(RoomShortGiftRankFragment fragment) {
        fragment.loadContent();
    }

    /**
     * Content passed through the arguments Bundle is restored when the fragment is recreated, so
     * loadContent still has it.
     */
    public static RoomShortGiftRankFragment newInstance(String htmlContent) {
        RoomShortGiftRankFragment shortGiftRankFragment = new RoomShortGiftRankFragment();
        Bundle args = new Bundle();
        args.putString("html_content", htmlContent);
        shortGiftRankFragment.setArguments(args);
        return shortGiftRankFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL, used with the bottom-to-top dialog theme.
        setStyle(STYLE_NORMAL,R.style.Bottom_top_dialog_style);
        if(getArguments() != null) {
            htmlContent = getArguments().getString("html_content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_rank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are set up before loadContent so that its callback can reach the WebView and
        // failure view through the accessors.
        initViews(view);
        loadContent();
    }

    private void loadContent () {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the request and shows no
        // loading indicator.
        if(!TextUtils.isEmpty(htmlContent)) {
            ToastDialogUtil.showLoading((Context) getActivity());
            ServiceLocator.get(UserManager.class).requestSignContent(htmlContent, new RoomShortGiftResultCallback(this,getActivity()));
        } else {
            Log.e(TAG, " mHtmlSignContent is empty ");
        }
    }

    private void initViews(View root) {
        webView = (WebView) root.findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page scripts reach these objects under the names ShortGiftRankInterface and
        // CommonNavigateInterface; this works because JavaScript is enabled further down.
        webView.addJavascriptInterface(new RoomShortGiftCloseJsBridge(this),"ShortGiftRankInterface");
        webView.addJavascriptInterface(new RoomShortGiftJsBridge(this), "CommonNavigateInterface");
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new RoomShortGiftWebViewClient(this));

        failureView = root.findViewById(R.id.coco_webview_failure);
        TextView title = (TextView) failureView.findViewById(R.id.coco_webview_failure_text);
        title.setTextColor(getResources().getColor(R.color.new_c10_40_percent));
        // The failure view starts hidden, and tapping it is handled by
        // RoomShortGiftRetryClickListener with this fragment.
        failureView.setVisibility(View.GONE);
        failureView.setOnClickListener(new RoomShortGiftRetryClickListener(this));

    }


}
