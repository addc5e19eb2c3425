package com.valnetec.common.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.payment.activity.RechargeJobTest;

import java.util.HashMap;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** A10 gifts: the gift dialog offers the shop's gifts, sends one for diamonds, and the sent-gifts list shows it. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SendGiftJobTest {

    @Test
    public void sendGiftAndSeeItListed() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            int me = ServiceLocator2.get(UserManager.class).getSelfId();
            server.addDiamonds(me, 1000);
            FragmentActivity chat = (FragmentActivity) host.current();
            // as the 1:1 chat's gift button opens it
            HashMap<String, Integer> extra = new HashMap<>();
            extra.put("conversation", 1);
            BuyGiftDialogFragment.newInstance(null, "bob", bob, false, null, chat, extra, null);
            host.run(0);
            BuyGiftDialogFragment dialog = (BuyGiftDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
            GiftShelfFragment diamonds = (GiftShelfFragment) dialog.getChildFragmentManager().getFragments().get(0);
            SignedIn.until(host, () -> diamonds.gridViews != null);
            String shelf = RechargeJobTest.texts(dialog.getDialog().getWindow().getDecorView());
            assertTrue(shelf, shelf.contains("crown") && shelf.contains("rose"));

            GridView grid = diamonds.gridViews.get(0);
            grid.getAdapter().getView(0, null, grid).performClick(); // crown, 1000 diamonds
            dialog.getDialog().findViewById(R.id.send).performClick();
            AccountApi account = ServiceLocator2.get(AccountApi.class);
            SignedIn.until(host, () -> dialog.getDialog() == null || !dialog.getDialog().isShowing() || account.getDiamondBalance() == 0);
            SignedIn.until(host, () -> account.getDiamondBalance() == 0);

            SendOrGainGiftsListActivity.start(chat, "list_type_send", me);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("crown"));
            assertEquals(SendOrGainGiftsListActivity.class, host.current().getClass());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
