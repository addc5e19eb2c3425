package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

/** A08 family main page: it shows the family and its leader; the members row opens the member list. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class FamilyMainJobTest {
    @Test
    public void mainPageAndMembers() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000010", "jack");
            SignedIn.Answer<Integer> created = new SignedIn.Answer<Integer>();
            ServiceLocator2.get(ItemApi.class).updateItem("sharks", "", "", "deep water", null, created);
            FamilyMainFragment.start(host.current(), created.await(host));
            final Activity main = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("sharks"));
            main.findViewById(R.id.group_member_layout).performClick();
            assertEquals(FamilyMemberListActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("jack"));
        } finally {
            server.stop();
        }
    }
}
