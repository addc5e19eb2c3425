package com.valnetec.coco.activity.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.GroupListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.GroupApi;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;

/**
 * A06 view/manage a group: with the group list and the group's chat open, the owner renames the
 * group from the chat's detail and its manage screen; the chat's title and the list follow.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ManageGroupJobTest {

    @Test
    public void renameGroup() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            final int gid = AppGroups.create(host, "raiders");
            GroupListActivity.start(host.current(), false);
            final Activity list = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("raiders"));
            GroupChatActivity.start(host.current(), gid);
            final Activity chat = host.run(0);
            chat.findViewById(R.id.more_btn).performClick();
            Activity detail = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("raiders"));

            detail.findViewById(R.id.textEdit).performClick();
            final Activity manager = host.run(0);
            manager.findViewById(R.id.group_detail_item_name).performClick();
            Activity edit = host.run(0);
            ((EditText) edit.findViewById(R.id.group_name_input)).setText("night raiders");
            edit.findViewById(R.id.edit_group_name_save).performClick();
            SignedIn.until(host, () -> edit.isFinishing()
                    && "night raiders".equals(((TextView) manager.findViewById(R.id.group_name)).getText().toString()));
            assertEquals("night raiders", ServiceLocator2.get(GroupApi.class).getGroupItem(gid).getGroup_name());
            assertEquals("night raiders", ((TextView) chat.findViewById(R.id.chat_title_text2)).getText().toString());
            manager.finish();
            detail.finish();
            chat.finish();
            assertEquals(list, host.run(0));
            SignedIn.until(host, () -> host.describe().contains("night raiders"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
