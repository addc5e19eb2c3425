package com.valnetec.coco.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.common.follow.FollowAndFansListFragment;
import com.valnetec.common.me.MeActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.FragmentLauncher;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A04 add a friend and view a contact's profile: the ID search opens the user's profile, whose
 * "加好友" sends the friend request the other user can accept; its "+关注" follows the user, which
 * shows in both users' counts and in the follow list of one and the fans list of the other. A
 * request to the user is accepted with 同意 on its page under 新的朋友.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class AddFriendJobTest {

    @Test
    public void searchAndAddFriend() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            AddFriendActivity.start(host.current());
            Activity add = host.run(0);
            ((EditText) add.findViewById(R.id.id_input)).setText(String.valueOf(10000 + bob));
            add.findViewById(R.id.add_btn).performClick();
            SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("bob")
                    && host.describe().contains("加好友"));

            SignedIn.clickText(host, "加好友");
            int me = ServiceLocator2.get(UserManager.class).getUid();
            Peer peer = new Peer(server, bob);
            // bob accepts the request as soon as it is there
            final Object[] accepted = new Object[1];
            SignedIn.until(host, () -> Integer.valueOf(0).equals(accepted[0])
                    || Integer.valueOf(0).equals(accepted[0] = peer.call(14, "invite_opt", "cuid", me, "status", 1).get("result")));
            assertEquals(-3, peer.call(14, "invite", "cuid", me).get("result"));

            SignedIn.clickText(host, "+关注");
            SignedIn.until(host, () -> host.describe().contains("已关注"));
            assertEquals("1", ((TextView) host.current().findViewById(R.id.tv_contact_detail_fans)).getText().toString());
            MeActivity.launch(host.current());
            final Activity meScreen = host.run(0);
            SignedIn.until(host, () -> "1".contentEquals(((TextView) meScreen.findViewById(R.id.follow_follow_number)).getText()));
            meScreen.findViewById(R.id.follow_follow_layout).performClick();
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("bob"));
            new FragmentLauncher(host.current(), FollowAndFansListFragment.class)
                    .withArgs(FollowAndFansListFragment.createArguments(bob, false, false)).withExtendsFrom(2).start();
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("Ann"));

            int carl = server.addAccount("13800000003", "pw", "carl");
            Peer carlApp = new Peer(server, carl);
            carlApp.call(14, "invite", "cuid", me, "msg", "hi");
            NewFriendListActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("carl"));
            SignedIn.clickText(host, "carl");
            Activity request = host.run(0);
            assertEquals(NewMessageDetailActivity.class, request.getClass());
            request.findViewById(R.id.newmessagedetail_agree_button).performClick();
            SignedIn.until(host, () -> host.describe().contains("已同意"));
            assertEquals(-3, carlApp.call(14, "invite", "cuid", me).get("result"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
