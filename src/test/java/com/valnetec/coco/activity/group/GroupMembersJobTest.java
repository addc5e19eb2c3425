package com.valnetec.coco.activity.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.NewFriendListActivity;
import com.valnetec.coco.activity.NewMessageDetailActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.LdSessionManager;

/**
 * A06 members: the owner accepts a user's request to join (新的朋友, the request's 同意); the group's
 * detail opens its member list, which shows the owner and the new member.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class GroupMembersJobTest {

    @Test
    public void memberList() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            int gid = AppGroups.create(host, "raiders");
            new Peer(server, bob).call(4, "groups.apply_join", "g_uid", gid, "extend_msg", "let me in");
            NewFriendListActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("申请加入群“raiders”"));
            SignedIn.clickText(host, "申请加入群“raiders”");
            Activity request = host.run(0);
            assertEquals(NewMessageDetailActivity.class, request.getClass());
            request.findViewById(R.id.newmessagedetail_agree_button).performClick();
            SignedIn.until(host, () -> host.describe().contains("已同意"));
            GroupDetailActivity.start(host.current(), gid, "");
            Activity detail = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("raiders"));

            detail.findViewById(R.id.layoutMember).performClick();
            final Activity members = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("群主/管理员 (1)") && host.describe().contains("Ann"));
            // the member is the last row: the user scrolls down to it
            final ListView list = (ListView) members.findViewById(R.id.common_list_view);
            SignedIn.until(host, () -> {
                list.setSelection(list.getCount() - 1);
                return host.describe().contains("群组成员 (1)") && host.describe().contains("bob");
            });
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
