/*
 * Exposes announcement actions to page JavaScript. A detail request opens a new web view screen on
 * the detail address with the id appended. A share request hands its four strings to the navigator
 * module's invite dialog. The static getters build the list and detail addresses from string
 * resources looked up by name through the core application context, so they work without an
 * instance.
 */
package com.valnetec.common.jsinterface;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.DifferenceHandler;
import unnamed.NavigatorModule;
import unnamed.PlatformUtils;
import unnamed.StringUtils;

public final class AnnouncementJSInterface implements CommonJSInterface {
    public static final String KEY_WORDS = "notice?";
    public static final String URL_ANNOUNCEMENT_LIST_PRODUCT = "http://h5.app.example/notice_list";
    public static final String URL_ANNOUNCEMENT_DETAIL_PRODUCT = "http://h5.app.example/notice";
    public static final String URL_ANNOUNCEMENT_LIST = "http://192.168.0.21:10328/notice_list";
    public static final String URL_ANNOUNCEMENT_LIST_TEST = "http://test.app.example:10328/notice_list";
    public static final String URL_ANNOUNCEMENT_DETAIL = "http://192.168.0.21:10328/notice";
    public static final String URL_ANNOUNCEMENT_DETAIL_TEST = "http://test.app.example:10328/notice";


    public static final String INTERFACE_NAME = "AnnouncementInterface";

    private Context mContext;
    private WebView mWebView;

    public AnnouncementJSInterface(Context context, WebView webview) {
        mContext = context;
        mWebView = webview;
    }


    @JavascriptInterface
    public void checkAnnouncementDetail(String id) {
        // The id is joined as given, so an id of "42" yields the detail address followed by
        // "?id=42".
        String url = getAnnouncementDetail() + "?id=" + id;
        WebViewActivity.launch(mContext, url, "HUODONG_WEBVIEW", null);
    }

    public static String getAnnouncementList() {
        String platform = PlatformUtils.getPlatformName();
        // The address comes from the string resource named url_announcement_list; the platform
        // name is then added as the app query parameter, giving the form address?app=platform.
        String announcementListUrl = CocoCoreApplication.getAppContext().getString(StringUtils.getStringResId("url_announcement_list"));
        return announcementListUrl + "?app=" + platform;
    }

    public static String getAnnouncementDetail() {
        return CocoCoreApplication.getAppContext().getString(StringUtils.getStringResId("url_announcement_detail"));
    }

    @JavascriptInterface
    public void onShareAnnouncement(String title, String content, String imgeUrl, String targetUrl) {
        // The cast requires that this interface was built with a FragmentActivity context; any
        // other Context throws ClassCastException here. INTERFACE_NAME is passed to the dialog as
        // this bridge's identifier.
        DifferenceHandler.getHandler(NavigatorModule.class).showInviteDialog((FragmentActivity) mContext, title, content, imgeUrl, targetUrl, INTERFACE_NAME, "NORMAL_WEBVIEW", 2);
    }


}
