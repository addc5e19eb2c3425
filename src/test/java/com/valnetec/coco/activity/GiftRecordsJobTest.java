package com.valnetec.coco.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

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

    /** The screen's texts once laid out as on a 480x800 display (list rows and headers included). */
    static String laidOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return RechargeJobTest.texts(decor);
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

            System.out.println("DEBUG board " + new Peer(server, ServiceLocator2.get(UserManager.class).getSelfId()).call(4, "pay.diamond_board", "limit", 10));
            unnamed.ServiceLocator2.get(unnamed.GiftConfigManager.class).loadGainGiftOrder(10, null, new unnamed.ResultCallback3<java.util.Map>(null) {
                @Override public void onResult(int code, String msg, java.util.Map r) { System.out.println("DEBUG app board " + code + " " + r); }
            });
            for (int i = 0; i < 10; i++) { Thread.sleep(100); host.run(100); }
            MyGainGiftOrderActivity.start(host.current());
            host.run(0);
            Activity board = host.current();
            try {
                SignedIn.until(host, () -> laidOut(board).contains("bob"));
            } catch (AssertionError e) {
                throw new AssertionError(laidOut(board) + " rows " + MyGainGiftOrderActivity.getGifts((MyGainGiftOrderActivity) board).size(), e);
            }
            assertTrue(laidOut(board).contains("1000"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
