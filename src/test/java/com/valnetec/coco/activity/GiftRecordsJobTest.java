package com.valnetec.coco.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.fragment.MyGiftsListFragment;
import com.valnetec.coco.payment.activity.RechargeJobTest;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.LdSessionManager;
import unnamed.MyGiftsAdapter;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** A10 gift records: a friend's gift shows in my received gifts and in the givers' board. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class GiftRecordsJobTest {

    /** What the list's rows (headers included) show. */
    static String rowsText(android.widget.ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(RechargeJobTest.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void receivedGiftsAndGivers() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            server.addDiamonds(bob, 1000);
            new Peer(server, bob).call(4, "pay.buy_item", "itemid", 3, "gain_uid",
                    ServiceLocator2.get(UserManager.class).getSelfId(), "number", 1, "money_type", 1);

            MyGiftsListActivity.start(host.current());
            host.run(0);
            MyGiftsListFragment gifts = (MyGiftsListFragment) ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().get(0);
            MyGiftsAdapter rows = MyGiftsListFragment.getGiftAdapter(gifts);
            SignedIn.until(host, () -> rows.getCount() == 1);
            String row = RechargeJobTest.texts(rows.getView(0, null, MyGiftsListFragment.getGiftListView(gifts)));
            assertTrue(row, row.contains("crown x1"));
            assertTrue(host.describe().contains("收到的礼物"));

            MyGainGiftOrderActivity.start(host.current());
            host.run(0);
            // the board's first place is the header of its list
            android.widget.ListView list = MyGainGiftOrderActivity.getListView((MyGainGiftOrderActivity) host.current()).getmListView();
            SignedIn.until(host, () -> rowsText(list).contains("bob"));
            assertTrue(rowsText(list), rowsText(list).contains("1000"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
