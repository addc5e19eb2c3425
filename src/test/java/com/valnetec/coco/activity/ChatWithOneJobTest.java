package com.valnetec.coco.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.LdSessionManager;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.ViewListPagerAdapter;

/**
 * A05 chat 1:1: the typed text is sent and listed; the other's answer arrives in the open chat.
 * The help public account's chat: what is typed there is sent and answered as delivered.
 */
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

            // the emoji panel shows the emoji (from the assets' list); the one picked is sent
            chat.findViewById(R.id.emoji).performClick();
            host.run(0);
            ViewPager pager = FaceRelativeLayout.getViewPager((FaceRelativeLayout) chat.findViewById(R.id.face_relative_layout));
            GridView emojis = (GridView) ((ViewListPagerAdapter) pager.getAdapter()).views.get(pager.getCurrentItem());
            assertTrue(emojis.isShown());
            assertEquals(21, emojis.getAdapter().getCount());
            emojis.performItemClick(null, 0, 0);
            final EditText input = (EditText) chat.findViewById(R.id.chat_edit);
            assertEquals("[表情1]", input.getText().toString());
            chat.findViewById(R.id.send_msg).performClick();
            SignedIn.until(host, () -> input.length() == 0 && host.describe().contains("[表情1]"));

            SignedIn.until(host, () -> ServiceLocator2.get(RouteApi.class).getDefaultRoute() != null);
            final int help = ServiceLocator2.get(RouteApi.class).getDefaultRoute().getUid();
            PublicSubscribeChatActivity.launch(host.current(), help);
            Activity pub = host.run(0);
            assertTrue(pub instanceof PublicSubscribeChatActivity);
            ((EditText) pub.findViewById(R.id.chat_edit)).setText("how do I sign in?");
            pub.findViewById(R.id.send_msg).performClick();
            SignedIn.until(host, () -> host.describe().contains("how do I sign in?"));
            // 2 sent, 3 failed
            SignedIn.until(host, () -> sendStatus(help) > 1);
            assertEquals(2, sendStatus(help));
            // the title bar's back arrow closes the chat
            pub.findViewById(R.id.title_bar_left_image).performClick();
            assertTrue(pub.isFinishing());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** The send status of the public account's conversation (0 while there is none). */
    private static int sendStatus(int publicUid) {
        Conversation conversation = ServiceLocator2.get(ConversationService.class).getConversation(5, publicUid);
        return conversation == null ? 0 : conversation.getSendStatus();
    }
}
