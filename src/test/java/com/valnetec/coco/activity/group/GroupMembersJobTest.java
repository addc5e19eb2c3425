package com.valnetec.coco.activity.group;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.LdSessionManager;

/** A06 members: the group's detail opens its member list, which shows the owner and a member. */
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
            new Peer(server, bob).call(4, "groups.opt_invite", "g_uid", gid, "opt", 5);
            GroupDetailActivity.start(host.current(), gid, "");
            Activity detail = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("raiders"));

            detail.findViewById(R.id.layoutMember).performClick();
            host.run(0);
            SignedIn.until(host, () -> host.current() instanceof GroupMemberListActivity
                    && host.describe().contains("Ann") && host.describe().contains("bob"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
