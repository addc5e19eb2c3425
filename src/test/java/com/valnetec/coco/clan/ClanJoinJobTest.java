package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.clan.activity.ClanListActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.ClanService;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** A08 join a clan: from the clan list a user asks to join a clan; once its leader takes him in, the clan entry opens its space. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ClanJoinJobTest {
    @Test
    public void joinClan() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Peer leader = new Peer(server, server.addAccount("13800000002", "pw", "bob"));
            Object clanUid = ((Map<?, ?>) leader.call(4, "clan.create_clan", "name", "lions", "desc", "roar").get("clan")).get("clan_uid");
            final AppHost host = SignedIn.start(server, "13800000001", "alice");
            ClanListActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("lions"));
            SignedIn.clickText(host, "lions");
            FragmentActivity space = (FragmentActivity) host.run(0);
            assertEquals(ClanSpaceActivity.class, space.getClass());
            SignedIn.until(host, () -> space.findViewById(R.id.clan_space_join_guild).isShown());
            space.findViewById(R.id.clan_space_join_guild).performClick();
            host.run(0);
            DialogFragment join = (DialogFragment) space.getSupportFragmentManager().findFragmentByTag("JoinClanFragment");
            join.getView().findViewById(R.id.send).performClick();
            SignedIn.until(host, () -> !join.isAdded());

            int me = ServiceLocator2.get(UserManager.class).getUid();
            assertEquals(0, leader.call(4, "clan.operate_apply", "clan_uid", clanUid, "uid", me, "agree", 1).get("result"));
            final ClanService clans = ServiceLocator2.get(ClanService.class);
            SignedIn.until(host, () -> clans.getMyClan() != null && clanUid.equals(clans.getMyClan().getClanUid()));
            ClanListActivity.start(host.current());
            Activity mine = host.run(0);
            assertEquals(ClanSpaceActivity.class, mine.getClass());
            SignedIn.until(host, () -> host.describe().contains("lions"));
        } finally {
            server.stop();
        }
    }
}
