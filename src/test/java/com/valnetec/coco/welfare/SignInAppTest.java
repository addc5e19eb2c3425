package com.valnetec.coco.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.SignJsInterface;

/** A14: the welfare hub's first cell opens the sign-in page; its sign button signs in for the day. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignInAppTest {

    @Test
    public void signInForTheDay() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            WelfareActivity.start(host.current());
            Activity welfare = host.run(0);
            GridView grid = (GridView) welfare.findViewById(R.id.welfare_grid);
            assertTrue(host.describe(), host.describe().contains("签到奖励"));
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Activity signIn = host.run(0);
            assertEquals(SignInActivity.class, signIn.getClass());

            // the page's sign button calls the app's JS bridge; the answer marks today on the page
            final WebView page = SignInActivity.getWebView((SignInActivity) signIn);
            SignJsInterface bridge = (SignJsInterface) shadowOf(page).getJavascriptInterface("SignAndroidInterface");
            bridge.onClickSignButton(1);
            SignedIn.until(host, () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:this_day("));
            assertEquals("javascript:this_day(1,0)", shadowOf(page).getLastLoadedUrl());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
