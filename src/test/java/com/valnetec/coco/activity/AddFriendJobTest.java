package com.valnetec.coco.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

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
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A04 add a friend and view a contact's profile: the ID search opens the user's profile, whose
 * "加好友" sends the friend request the other user can accept.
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
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
