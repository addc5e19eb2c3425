package com.valnetec.coco.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;

/**
 * A06 create a group: the 3-step wizard checks the name, creates the group and opens its detail;
 * the join notice opens the group's conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class CreateGroupJobTest {

    @Test
    public void createGroup() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            host.current().startActivity(new Intent(host.current(), CreateGroupActivity.class));
            Activity wizard = host.run(0);
            ((EditText) wizard.findViewById(R.id.group_name_et)).setText("raiders");
            wizard.findViewById(R.id.next_group_btn).performClick();
            SignedIn.until(host, () -> CreateGroupActivity.getViewPager((CreateGroupActivity) wizard).getCurrentItem() == 1);
            wizard.findViewById(R.id.edit_avatar_btn).performClick();
            host.run(500);
            ((EditText) wizard.findViewById(R.id.group_summary_et)).setText("we raid on fridays");
            wizard.findViewById(R.id.post_btn).performClick();
            SignedIn.until(host, () -> host.current() instanceof GroupDetailActivity && host.describe().contains("raiders"));
            assertTrue(host.describe(), host.describe().contains("we raid on fridays"));
            ConversationService conversations = ServiceLocator2.get(ConversationService.class);
            SignedIn.until(host, () -> conversations.getConversations().stream().anyMatch(c -> c.getmConversationType() == 2));
            for (Conversation c : conversations.getConversations()) {
                if (c.getmConversationType() == 2) {
                    assertEquals("raiders", c.getTargetName());
                    assertTrue(c.getTargetId() > 0);
                }
            }
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
