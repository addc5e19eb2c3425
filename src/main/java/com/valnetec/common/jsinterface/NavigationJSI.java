/*
 * Single navigation entry for pages. A route string from JavaScript is handed, with the activity,
 * to the navigator module's isAvailable call. The bridge reports the common navigate name.
 */
package com.valnetec.common.jsinterface;

import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import unnamed.DifferenceHandler;
import unnamed.NavigatorModule;

public class NavigationJSI implements IJSInterface {
    private FragmentActivity mActivity;

    public NavigationJSI(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public String getInterfaceName() {
        return JS_COMMON_NAVIGATE_INTERFACE;
    }

    @JavascriptInterface
    public void navigateTo(String route) {
        DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(mActivity,route);
    }
}
