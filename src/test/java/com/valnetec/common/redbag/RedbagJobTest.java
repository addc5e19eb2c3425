package com.valnetec.common.redbag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.payment.activity.RechargeJobTest;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.RedPacket;
import unnamed.ShareApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A18: a red bag to a friend takes its diamonds (without enough diamonds it is refused and the form
 * stays); a friend's lucky bag opens to a share and its result page.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class RedbagJobTest {

    @Test
    public void sendRedbag() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            Activity first = host.current();
            // as SendRedbagActivity.start(chat, 0, bob) does from the 1:1 chat
            first.startActivity(new Intent(first, SendRedbagActivity.class).putExtra("send_type", 0).putExtra("send_target_uid", bob));
            Activity form = host.run(0);
            ((EditText) form.findViewById(R.id.red_bag_diamod_number)).setText("20");
            form.findViewById(R.id.send_red_bag).performClick();
            SignedIn.until(host, () -> RechargeJobTest.dialogTexts().contains("钻石余额不足"));
            assertFalse(form.isFinishing());

            server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 30);
            form.findViewById(R.id.send_red_bag).performClick();
            SignedIn.until(host, form::isFinishing);
            AccountApi account = ServiceLocator2.get(AccountApi.class);
            SignedIn.until(host, () -> account.getDiamondBalance() == 10);

            // bob's lucky bag of 2 shares reaches Ann's chat; tapping it shows the bag, as RedEnvelopeOpenCallback does
            server.addDiamonds(bob, 10);
            Object id = new Peer(server, bob).call(4, "redpackets.create_red_packet", "type", 1, "num", 2, "diamond", 10, "msg", "lucky").get("id");
            ServiceLocator2.get(ShareApi.class).shareItem((String) id, new ResultCallback3<RedPacket>(null) {
                @Override
                public void onResult(int code, String msg, RedPacket bag) {
                    OpenRedbagFragment.newInstance(bag, 1, String.valueOf(bob)).show(((FragmentActivity) first).getSupportFragmentManager(), "OpenRedbagFragment");
                }
            });
            SignedIn.until(host, () -> ((FragmentActivity) first).getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment") != null);
            OpenRedbagFragment bag = (OpenRedbagFragment) ((FragmentActivity) first).getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment");
            bag.getDialog().findViewById(R.id.btn_open).performClick();
            SignedIn.until(host, () -> host.current() instanceof OpenRedbagResultActivity && host.describe().contains("已领取1/2个"));
            assertTrue(account.getDiamondBalance() > 10);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
