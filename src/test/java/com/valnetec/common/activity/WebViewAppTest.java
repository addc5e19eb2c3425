/*
 * Opens a notice URL from the local backend in the in-app browser and checks that the browser
 * loaded exactly that URL with the announcement interface attached. It then calls the page's
 * navigation bridge directly and checks that the rank list screen opens on top. The finally block
 * logs out and stops the server, so later tests start with no session.
 */
package com.valnetec.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;
import com.valnetec.common.jsinterface.AnnouncementJSInterface;
import com.valnetec.common.rank.GlobalRankListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.UriRouter;
import unnamed.WebViewJsBridge;

/**
 * A19: a notice link opens in the in-app browser with the app's JS bridges; the page's
 * navigateTo opens an app screen (A12: the global rank list).
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class WebViewAppTest {

    @Test
    public void noticePageNavigatesToTheRankList() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            // The URL points at the local backend's default port and is compared verbatim below,
            // so any rewrite of it by the router fails the test.
            String url = "http://127.0.0.1:" + BackendServer.DEFAULT_HTTP_PORT + "/notice?id=1";
            UriRouter.openUrl(host.current(), url);
            // run(0) returns the activity now on top, here the one the router opened.
            Activity page = host.run(0);
            assertEquals(WebViewActivity.class, page.getClass());
            WebViewActivity browser = (WebViewActivity) page;
            assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
            assertNotNull(shadowOf(browser.webView).getJavascriptInterface(AnnouncementJSInterface.INTERFACE_NAME));

            // The bridge is looked up by its registered name; calling navigateTo here does what a
            // script on the page would do.
            WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(browser.webView).getJavascriptInterface("CommonNavigateInterface");
            bridge.navigateTo("coco://navigation/activity_rank_list/");
            assertEquals(GlobalRankListActivity.class, host.run(0).getClass());
            // Nothing is asserted after this; the extra second only lets the rank list settle
            // before its description is printed.
            host.run(1000);
            System.out.println(host.describe());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
