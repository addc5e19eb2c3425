package com.valnetec.coco.activity;

import static org.junit.Assert.assertTrue;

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

/** A05 chat 1:1: the typed text is sent and listed; the other's answer arrives in the open chat. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ChatWithOneJobTest {

    @Test
    public void chatWithOne() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            SingletonChatActivity.startChat(host.current(), bob);
            Activity chat = host.run(0);
            ((EditText) chat.findViewById(R.id.chat_edit)).setText("hi bob");
            chat.findViewById(R.id.send_msg).performClick();
            SignedIn.until(host, () -> host.describe().contains("hi bob"));

            new Peer(server, bob).say(ServiceLocator2.get(UserManager.class).getUid(), "bob", "hello Ann");
            SignedIn.until(host, () -> host.describe().contains("hello Ann"));
            assertTrue(host.current() instanceof SingletonChatActivity);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
