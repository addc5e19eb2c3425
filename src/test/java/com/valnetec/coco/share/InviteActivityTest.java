package com.valnetec.coco.share;

import static com.valnetec.coco.SignedIn.until;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.InviteJsBridge;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A15 invite: the invite page comes from the server into InviteActivity's web view; tapping the
 * invite code there (the page calls InviteAndroidInterface) copies it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class InviteActivityTest {

    @Test
    public void invitePage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000041", "Ann");
            String code = ServiceLocator2.get(UserManager.class).getMyAccount().getAccountId();
            DifferenceHandler.getHandler(DifferenceActionModule.class).openInvite(host.current());
            Activity invite = host.run(0);
            assertEquals(InviteActivity.class, invite.getClass());
            ShadowWebView page = shadowOf((WebView) invite.findViewById(R.id.webView));
            until(host, () -> page.getLastLoadDataWithBaseURL() != null);
            assertTrue(page.getLastLoadDataWithBaseURL().data.contains("Your invite code: <a id=\"code\""));
            assertTrue(page.getLastLoadDataWithBaseURL().data.contains(code));

            ((InviteJsBridge) page.getJavascriptInterface("InviteAndroidInterface")).onClickInviteCode(code);
            host.run(0);
            ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制", toast());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
