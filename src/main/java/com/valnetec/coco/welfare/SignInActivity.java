/*
 * Hosts the sign-in page in a WebView and bridges it to native code. On create it adds a rules
 * button to the title bar, builds the WebView with JavaScript and a SignAndroidInterface bridge,
 * prepares a hidden overlay, and then loads sign data through WelfareManager behind a loading
 * dialog. Helper classes drive the rest through the static call methods, which run JavaScript
 * functions in the page or show the make-up sign confirmation. onDestroy detaches the WebView and
 * destroys it.
 */
package com.valnetec.coco.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.AppLogger;
import unnamed.MakeUpSignConfirmListener;
import unnamed.OverlayClickListener;
import unnamed.ServiceLocator;
import unnamed.SignDetailClickListener;
import unnamed.SignInfoCallback;
import unnamed.SignJsInterface;
import unnamed.SignWebChromeClient;
import unnamed.ToastUtil;
import unnamed.WelfareManager;

public class SignInActivity extends BaseFinishActivity {

    // Accessors for the helper classes that work on this activity.
    public static void callSay(SignInActivity activity) {
        activity.say();
    }

    public static void callUpdateBoxState(SignInActivity activity, int state) {
        activity.updateVoiceTeamTitle(state);
    }

    public static void callUpdateSignState(SignInActivity activity, int day, int state) {
        activity.updateSignState(day, state);
    }

    public static void callShowConfirmDialog(SignInActivity activity, String day) {
        activity.showConfirmDialog(day);
    }

    public static void callLoadSignInfo(SignInActivity activity) {
        activity.loadSignInfo();
    }

    public static View getOverlayView(SignInActivity activity) {
        return activity.overlayView;
    }

    public static WebView getWebView(SignInActivity activity) {
        return activity.webView;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    private View overlayView;
    private WebView webView;
    private ViewGroup webContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        // Order matters: the WebView and overlay must exist before any sign data arrives, since
        // say and the update methods call loadUrl on the WebView.
        showKickDialogIfNeeded();
        checkShowVoiceTeamBar();
        initData();

    }

    @Override
    public void onDestroy() {

        if(webContainer != null) {
            // Removed from its parent before destroy, as WebView.destroy expects the view to be
            // out of the view hierarchy.
            webContainer.removeView(webView);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
            // This name must match the one registered in checkShowVoiceTeamBar.
            webView.removeJavascriptInterface("SignAndroidInterface");
            webView.destroy();
            webView.removeAllViews();
        }
        super.onDestroy();
    }

    private void showKickDialogIfNeeded() {
        com.valnetec.coco.ui.CommonTitleBar titleBar = getTitleBar();
        // Without a title bar, the method returns early and no back or rules action is set.
        if (titleBar == null) {
            return;
        }
        titleBar.setLeftImageClickListener(new unnamed.BackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("规则");
        titleBar.setRightTvClickListener(new SignDetailClickListener(this));
    }

    private void checkShowVoiceTeamBar() {
        webContainer = (ViewGroup)findViewById(R.id.web_container);
        // 创建WebView
        webView = new WebView(CocoCoreApplication.getInstance().getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(R.color.app_background_color));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webContainer.addView(webView);

        webView.setWebChromeClient(new SignWebChromeClient(this));
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollbarFadingEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        // JavaScript must be on both for bridge calls from the page and for the javascript: URLs
        // sent by say and the update methods.
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new SignJsInterface(this), "SignAndroidInterface");

        overlayView = findViewById(R.id.mask);
        ((TextView)overlayView.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.white_fe));
        // The overlay starts hidden; other classes reach it through getOverlayView.
        overlayView.setVisibility(View.GONE);
        overlayView.setOnClickListener(new OverlayClickListener(this));

    }

    private void initData() {
        loadSignInfo();
    }

    private void loadSignInfo() {
        ToastUtil.showLoadingDialog(this);
        // the sign-in page (sign.get_sign_html); its buttons call back through SignJsInterface
        ServiceLocator.get(WelfareManager.class).fetchCounters(new SignInfoCallback(this, this));
    }


    private void showConfirmDialog(final String day) {
        // A null or empty day shows no dialog.
        if(!TextUtils.isEmpty(day)) {
            ToastUtil.showConfirmDialog(this, "提示", "补签会消耗20钻石，是否继续？", new MakeUpSignConfirmListener(this, day));
        }
    }


    private void say() {
        // Calls the page's say function with no arguments.
        webView.loadUrl("javascript:say()");
    }

    private void updateSignState(int day, int state) {
        // Builds a call with two integer arguments, e.g. day 3 and state 1 give
        // javascript:this_day(3,1).
        String js = String.format("javascript:this_day(%d,%d)", day, state);
        AppLogger.log("SignInActivity", "updateHtmlSignState,js method = " + js);
        webView.loadUrl(js);

    }

    private void updateVoiceTeamTitle(int level) {
        // callUpdateBoxState passes its state in here, e.g. 2 becomes javascript:over_gif(2).
        String js = String.format("javascript:over_gif(%d)", level);
        AppLogger.log("SignInActivity", "updateBoxState,js method = " + js);
        webView.loadUrl(js);

    }
}
