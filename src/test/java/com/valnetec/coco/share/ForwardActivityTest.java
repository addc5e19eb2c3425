package com.valnetec.coco.share;

import static com.valnetec.coco.SignedIn.until;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.ui.QuickLocationListViewLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Peer;
import unnamed.ConfirmDialog;
import unnamed.ContactService;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A15 forward: a chat text forwarded as the chat's menu does (ForwardActivity lists the recent
 * chats with friends; tap one, confirm) reaches the server, says so and closes; so does one sent to
 * friends picked on ShareToFriendListActivity, and one sent to a group picked on
 * ShareToGroupListActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ForwardActivityTest {

    @Test
    public void forwardText() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000032", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000031", "Ann");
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
            host.run(0).findViewById(R.id.ll_share_friend).performClick();
            Activity friends = host.run(0);
            assertEquals(ShareToFriendListActivity.class, friends.getClass());
            friends.findViewById(R.id.forward_send_button).performClick();
            assertEquals("请至少选择一位好友", toast());
            ListView list = ((QuickLocationListViewLayout) friends.findViewById(R.id.list_friend)).getmListView();
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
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
            host.run(0).findViewById(R.id.ll_share_group).performClick();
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
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
