package com.valnetec.coco.share;

import static com.valnetec.coco.activity.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.common.activity.WebViewActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.DifferenceHandler;
import unnamed.LdSessionManager;
import unnamed.NavigatorModule;

/**
 * A15 share out: the share dialog a web page opens (ShareFragment) offers coco and the outside
 * apps; WeChat is not installed here and says so; coco forwards the page in the app (ForwardActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ShareFragmentTest {

    @Test
    public void shareWebPage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000051", "Ann");
            WebViewActivity.launch(host.current(), "http://127.0.0.1:18080/invite");
            FragmentActivity page = (FragmentActivity) host.run(0);
            tap(host, page, 2);
            assertEquals("你没安装微信客户端，请安装...", toast());
            assertNull(page.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG));

            tap(host, page, 0);
            Activity forward = host.run(0);
            assertEquals(ForwardActivity.class, forward.getClass());
            assertEquals(34, forward.getIntent().getIntExtra("type", 0));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** Opens the share dialog as the web page's share (WebViewActivity) does, and taps its entry at position. */
    private static void tap(AppHost host, FragmentActivity page, int position) throws Exception {
        // WebViewActivity's share: title, image url, share text, page url, its js interface, type, menu type
        DifferenceHandler.getHandler(NavigatorModule.class).showInviteDialog(page, "Invite", "", "come and play",
                "http://127.0.0.1:18080/invite", "", "", 0);
        host.run(0);
        ShareFragment share = (ShareFragment) page.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG);
        GridView grid = (GridView) share.getView().findViewById(R.id.grid_list);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
        host.run(0);
    }
}
