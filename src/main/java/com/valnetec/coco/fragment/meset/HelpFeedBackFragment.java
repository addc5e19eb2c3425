/*
 * Shows a help page in a WebView, with a back action on the title bar and a clickable question
 * text handled by its own listener. The WebView gets JavaScript, a GBK fallback text encoding and
 * normal text size. A plain WebViewClient makes followed links load inside the view instead of
 * handing them to another app.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.HelpFeedBackClickListener;
import unnamed.QuestionFeedBackClickListener;

public class HelpFeedBackFragment extends BaseFragment {

    private TextView linkView;
    private WebView webView;
    private final String url = "http://www.helpsite.example/app_help.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.help_feedback_fragment, container, false);
        initViews();
        // Has to follow initViews, which assigns webView and applies its settings before the first
        // load.
        loadHelpPage();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(R.string.help_feedback);
        titleBar.setLeftImageClickListener(new HelpFeedBackClickListener(this));
        linkView = (TextView) rootView.findViewById(R.id.check_question_text);
        linkView.setOnClickListener(new QuestionFeedBackClickListener(this));
        webView = (WebView) rootView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This encoding is used only for pages that do not declare their own.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Setting any WebViewClient makes the WebView load clicked links itself, instead of
        // passing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
    }

    private void loadHelpPage() {
        webView.loadUrl("http://www.helpsite.example/app_help.html");
    }

    public static void goBack(HelpFeedBackFragment fragment) {
        fragment.popBackOrFinish();
    }
}
