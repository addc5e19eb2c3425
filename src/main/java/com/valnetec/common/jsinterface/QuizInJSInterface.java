/*
 * Handles two taps from a quiz page. One opens the recharge page with an empty argument. The other
 * opens a user profile, choosing the own-info screen when the tapped uid matches the current user
 * and the contact detail otherwise.
 */
package com.valnetec.common.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.NavigatorModule;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public final class QuizInJSInterface implements CommonJSInterface {
    public static final String INTERFACE_NAME = "QuizAndroidInterface";
    private WebView mWebView;
    private Context mContext;

    public QuizInJSInterface(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void onClickToCharge() {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(mContext,"");

    }

    @JavascriptInterface
    public void onClickToUserInfo(int uid) {
        int userId = ServiceLocator2.get(UserManager.class).getCurrentUserId();
        // With current user 1001, tapping uid 1001 opens own info and tapping 2002 opens the
        // contact detail for 2002; the return keeps both from opening.
        if(userId == uid) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openUserInfo(mContext);
            return;
        }
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(mContext,uid);
    }
}
