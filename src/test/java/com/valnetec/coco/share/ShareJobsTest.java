package com.valnetec.coco.share;

import static com.valnetec.coco.SignedIn.until;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;
import backend.Peer;
import unnamed.ConfirmDialog;
import unnamed.ContactService;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.InviteJsBridge;
import unnamed.LdSessionManager;
import unnamed.NavigatorModule;
import unnamed.ServiceLocator2;
import unnamed.ShareUtil;
import unnamed.UserManager;

/** A15 forward, invite and share out, signed in as Ann (with her friend bob). */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ShareJobsTest {

    @Test
    public void shareJobs() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000032", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000031", "Ann");
            forwardText(host, server, bob);
            invitePage(host);
            shareWebPage(host);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * Forward: a chat text forwarded as the chat's menu does (ForwardActivity lists the recent
     * chats with friends; tap one, confirm) reaches the server, says so and closes; so does one sent
     * to friends picked on ShareToFriendListActivity, and one sent to a group picked on
     * ShareToGroupListActivity or found by name on ForwardSearchActivity.
     */
    private static void forwardText(AppHost host, BackendServer server, int bob) throws Exception {
        int ann = ServiceLocator2.get(UserManager.class).getSelfId();
        new Peer(server, bob).call(14, "invite", "cuid", ann, "msg", "hi");
        new Peer(server, ann).call(14, "invite_opt", "cuid", bob, "status", 1);
        until(host, () -> ServiceLocator2.get(ContactService.class).isFriend(bob));
        new Peer(server, bob).say(ann, "bob", "hello ann");

        DifferenceHandler.getHandler(DifferenceActionModule.class).forwardContent(host.current(), 0, "look at this", null, 1);
        Activity forward = host.run(0);
        assertEquals(ForwardActivity.class, forward.getClass());
        ListView chats = (ListView) forward.findViewById(R.id.listview);
        until(host, () -> chats.getAdapter().getCount() == 1);
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
        confirm.findViewById(R.id.confirm).performClick();
        until(host, forward::isFinishing);
        assertEquals("转发成功", toast());

        // again, to friends picked from the friend list (ShareToFriendListActivity)
        DifferenceHandler.getHandler(DifferenceActionModule.class).forwardContent(host.current(), 0, "and this", null, 1);
        SignedIn.touch(host, host.run(0).findViewById(R.id.ll_share_friend));
        Activity friends = host.run(0);
        assertEquals(ShareToFriendListActivity.class, friends.getClass());
        friends.findViewById(R.id.forward_send_button).performClick();
        assertEquals("请至少选择一位好友", toast());
        ListView list = ((QuickLocationListViewLayout) friends.findViewById(R.id.list_friend)).getmListView();
        assertEquals(1, list.getAdapter().getCount());
        // a finger on the row, beside the letter bar, picks it
        until(host, () -> list.getChildCount() == 1);
        SignedIn.touch(host, list.getChildAt(0));
        friends.findViewById(R.id.forward_send_button).performClick();
        until(host, friends::isFinishing);
        assertEquals("转发成功", toast());

        // and to a group of mine, listed under the groups I created
        Map<String, Object> group = new HashMap<String, Object>();
        group.put("g_name", "raiders");
        group.put("type", "1");
        SignedIn.Answer<GroupInfo> created = new SignedIn.Answer<GroupInfo>();
        ServiceLocator2.get(GroupApi.class).fetchGroupByMap(group, created);
        created.await(host);
        DifferenceHandler.getHandler(DifferenceActionModule.class).forwardContent(host.current(), 0, "and to the raiders", null, 1);
        SignedIn.touch(host, host.run(0).findViewById(R.id.ll_share_group));
        Activity groups = host.run(0);
        assertEquals(ShareToGroupListActivity.class, groups.getClass());
        assertTrue(host.describe(), host.describe().contains("我创建的群") && host.describe().contains("raiders"));
        ExpandableListView groupList = (ExpandableListView) groups.findViewById(R.id.group_listview);
        groupList.performItemClick(groupList.getAdapter().getView(1, null, groupList), 1, 0);
        confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm).performClick();
        until(host, groups::isFinishing);
        assertEquals("转发成功", toast());

        // and to the same group found by name on the search screen (ForwardSearchActivity)
        DifferenceHandler.getHandler(DifferenceActionModule.class).forwardContent(host.current(), 0, "to the raiders by search", null, 1);
        SignedIn.touch(host, host.run(0).findViewById(R.id.ll_se));
        Activity search = host.run(0);
        assertEquals(ForwardSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.searchInput)).setText("raid");
        search.findViewById(R.id.searchButton).performClick();
        ExpandableListView found = (ExpandableListView) search.findViewById(R.id.search_result_list);
        until(host, () -> found.getAdapter().getCount() == 3);
        found.performItemClick(found.getAdapter().getView(2, null, found), 2, 0);
        confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirm).performClick();
        until(host, search::isFinishing);
        assertEquals("转发成功", toast());
    }

    /**
     * Invite: the invite page comes from the server into InviteActivity's web view; tapping the
     * invite code there (the page calls InviteAndroidInterface) copies it.
     */
    private static void invitePage(AppHost host) throws Exception {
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
    }

    /**
     * Share out: the share dialog a web page opens (ShareFragment) offers coco and the outside
     * apps; WeChat is not installed here and says so; coco forwards the page in the app (ForwardActivity).
     */
    private static void shareWebPage(AppHost host) throws Exception {
        WebViewActivity.launch(host.current(), "http://127.0.0.1:18080/invite");
        FragmentActivity page = (FragmentActivity) host.run(0);
        // each entry shares where its label says: 朋友圈 (the last) to WeChat, QQ好友 (the second) to QQ,
        // neither of them installed here
        tap(host, page, 4);
        assertEquals("你没安装微信客户端，请安装...", toast());
        List<String> qq = new ArrayList<String>();
        ShareUtil.shareListener = new IUiListener() {
            public void onComplete(Object response) { }
            public void onError(UiError error) { qq.add(error.errorMessage); }
            public void onCancel() { }
        };
        tap(host, page, 1);
        assertEquals("[QQ is not installed]", qq.toString());
        tap(host, page, 2);
        assertEquals("你没安装微信客户端，请安装...", toast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG));

        tap(host, page, 0);
        Activity forward = host.run(0);
        assertEquals(ForwardActivity.class, forward.getClass());
        assertEquals(34, forward.getIntent().getIntExtra("type", 0));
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
