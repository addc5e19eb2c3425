package com.valnetec.coco.activity.group;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.GroupApi;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;

/** A06 view/manage a group: the owner renames the group from its detail's manage screen. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ManageGroupJobTest {

    @Test
    public void renameGroup() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            final int gid = AppGroups.create(host, "raiders");
            GroupDetailActivity.start(host.current(), gid, "");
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
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
