package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.family.activity.FamilyEventsActivity;
import com.valnetec.coco.family.activity.FamilyGuardActivity;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.ItemApi;
import unnamed.RoomStats;
import unnamed.ServiceLocator2;

/**
 * A08 family main page: it shows the family and its leader; the members row opens the member list,
 * the guard row the family's guard and its shop (contribution buys gold), the events row what
 * happened in the family (a prayer too).
 */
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

            SignedIn.Answer<RoomStats> prayer = new SignedIn.Answer<RoomStats>();
            ServiceLocator2.get(ItemApi.class).requestBlessInfo(created.data, prayer);
            assertEquals(3, prayer.await(host).getRank());
            SignedIn.Answer<RoomStats> prayed = new SignedIn.Answer<RoomStats>();
            ServiceLocator2.get(ItemApi.class).requestBlessResult(created.data, prayed);
            assertEquals(10, prayed.await(host).getCoins());
            main.findViewById(R.id.GuardLayout).performClick();
            assertEquals(FamilyGuardActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("LV.1") && host.describe().contains("5%"));
            // the guard's shop: the prayer's 10 contribution buys 100 gold
            SignedIn.until(host, () -> host.describe().contains("我的贡献：10") && host.describe().contains("今日还可购买3次"));
            ((RecyclerView) host.current().findViewById(R.id.shop_list)).getChildAt(0).findViewById(R.id.shop_item_buy).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            SignedIn.until(host, () -> host.describe().contains("我的贡献：0") && host.describe().contains("今日还可购买2次"));
            assertEquals(100, ServiceLocator2.get(AccountApi.class).getGoldCount());
            main.findViewById(R.id.RankLayout).performClick();
            assertEquals(FamilyEventsActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("jack prayed") && host.describe().contains("jack created the family"));
        } finally {
            server.stop();
        }
    }
}
