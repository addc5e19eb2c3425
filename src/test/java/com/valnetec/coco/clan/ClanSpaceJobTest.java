package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import com.valnetec.coco.clan.activity.ClanDescModifyActivity;
import com.valnetec.coco.clan.activity.ClanManagerActivity;
import com.valnetec.coco.clan.activity.ClanMemberListActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.core.manager.model.ClanInfo;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A08 clan space and management: the space shows the clan and lists its members; its leader changes the clan's summary in the management screen. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ClanSpaceJobTest {
    @Test
    public void spaceAndSummary() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000007", "gina");
            ClanInfo clan = Clans.create(host, "wolves");
            ClanSpaceActivity.start(host.current(), clan.getClanUid());
            Activity space = host.run(0);
            assertEquals(ClanSpaceActivity.class, space.getClass());
            SignedIn.until(host, () -> host.describe().contains("wolves") && host.describe().contains("gina"));
            space.findViewById(R.id.clan_space_mytasks).performClick();
            assertEquals(ClanMemberListActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("gina"));
            ClanManagerActivity.launch(space);
            Activity manager = host.run(0);
            assertEquals(ClanManagerActivity.class, manager.getClass());
            SignedIn.until(host, () -> host.describe().contains("about wolves"));
            manager.findViewById(R.id.clan_summary_view_container).performClick();
            Activity modify = host.run(0);
            assertEquals(ClanDescModifyActivity.class, modify.getClass());
            ((EditText) modify.findViewById(R.id.et_input)).setText("we hunt at night");
            modify.findViewById(R.id.title_bar_right_imageview).performClick();
            SignedIn.until(host, modify::isFinishing);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("we hunt at night"));
        } finally {
            server.stop();
        }
    }
}
