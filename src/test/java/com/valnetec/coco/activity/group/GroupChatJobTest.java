package com.valnetec.coco.activity.group;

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

/** A06 group chat: the typed text is sent to the group and listed; a member's message arrives. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class GroupChatJobTest {

    @Test
    public void groupChat() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            int gid = AppGroups.create(host, "raiders");
            Peer peer = new Peer(server, bob);
            peer.call(4, "groups.opt_invite", "g_uid", gid, "opt", 5);

            GroupChatActivity.start(host.current(), gid);
            Activity chat = host.run(0);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("hi raiders");
            chat.findViewById(R.id.send_msg).performClick();
            SignedIn.until(host, () -> shows(host, chat, "hi raiders"));

            peer.sayInGroup(gid, "bob", "ready at nine");
            SignedIn.until(host, () -> shows(host, chat, "ready at nine"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** Whether the chat shows the text; a new message below the screen shows as a tip the user taps to scroll down. */
    private static boolean shows(AppHost host, Activity chat, String text) {
        if (chat.findViewById(R.id.chat_new_messages_tip).isShown()) {
            chat.findViewById(R.id.chat_new_messages_tip).performClick();
        }
        return host.describe().contains(text);
    }
}
