package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.clan.activity.ClanCreateActivity;
import com.valnetec.coco.clan.activity.ClanListActivity;
import com.valnetec.coco.clan.activity.ClanSearchActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.ClanService;
import unnamed.ServiceLocator2;

/**
 * A08 clan list/search/create: a user with no clan finds another's clan through 加入战队, creates one
 * from the clan list (a bad name is refused first), and the clan entry then opens its space.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ClanCreateJobTest {
    @Test
    public void createClanFromList() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            new Peer(server, bob).call(4, "clan.create_clan", "name", "lions", "desc", "roar");
            final AppHost host = SignedIn.start(server, "13800000001", "alice");
            ClanListActivity.start(host.current());
            Activity list = host.run(0);
            assertEquals(ClanListActivity.class, list.getClass());
            list.findViewById(R.id.join_clan_btn).performClick();
            Activity search = host.run(0);
            assertEquals(ClanSearchActivity.class, search.getClass());
            ((EditText) search.findViewById(R.id.et_search_keyword)).setText("lion");
            search.findViewById(R.id.iv_do_search_btn).performClick();
            SignedIn.until(host, () -> host.describe().contains("lions"));
            search.finish();
            assertEquals(list, host.run(0));
            list.findViewById(R.id.create_clan_btn).performClick();
            Activity create = host.run(0);
            assertEquals(ClanCreateActivity.class, create.getClass());
            // a name with a space is refused before any request
            ((EditText) create.findViewById(R.id.clan_name_edit)).setText("big cats");
            create.findViewById(R.id.clan_create_btn).performClick();
            assertEquals(create, host.run(500));
            assertFalse(create.isFinishing());
            ((EditText) create.findViewById(R.id.clan_name_edit)).setText("tigers");
            ((EditText) create.findViewById(R.id.clan_desc_edit)).setText("we play");
            create.findViewById(R.id.clan_create_btn).performClick();
            SignedIn.until(host, create::isFinishing);
            final ClanService clans = ServiceLocator2.get(ClanService.class);
            SignedIn.until(host, () -> clans.getMyClan() != null && clans.getMyClan().getClanUid() > 0);
            ClanListActivity.start(host.current());
            assertEquals(ClanSpaceActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("tigers"));
        } finally {
            server.stop();
        }
    }
}
