package com.valnetec.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.payment.activity.RechargeJobTest;
import com.valnetec.common.me.MeActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.UserManager;

/**
 * A10 exchange: diamonds become gold at the server's rate; more than the balance is refused. Diamonds
 * become game coins too, which the me page shows with the gold beans of a gift received; its
 * auto-exchange switch of game coins is turned on.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class GoldExchangeJobTest {

    private static View open(AppHost host) throws Exception {
        // as the gift dialog's exchange button opens it
        DianmondGoldChangeFragment exchange = new DianmondGoldChangeFragment();
        exchange.show(((FragmentActivity) host.current()).getSupportFragmentManager(), "DianmondGoldChangeFragment");
        host.run(0);
        return exchange.getDialog().getWindow().getDecorView();
    }

    @Test
    public void exchangeDiamondsForGold() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 5);
            View form = open(host);
            ((EditText) form.findViewById(R.id.diamond_input)).setText("5");
            assertTrue(RechargeJobTest.texts(form), RechargeJobTest.texts(form).contains("钻/50金币"));
            form.findViewById(R.id.exchange_submit).performClick();
            AccountApi account = ServiceLocator2.get(AccountApi.class);
            SignedIn.until(host, () -> account.getGoldCount() == 50);
            assertEquals(0, account.getDiamondBalance());

            form = open(host);
            ((EditText) form.findViewById(R.id.diamond_input)).setText("1");
            form.findViewById(R.id.exchange_submit).performClick();
            SignedIn.until(host, () -> RechargeJobTest.dialogTexts().contains("钻石余额不足"));
            assertEquals(50, account.getGoldCount());

            // game coins likewise; the me page shows them, and the gold beans of a gift received in diamonds
            int me = ServiceLocator2.get(UserManager.class).getSelfId();
            int bob = server.addAccount("13800000002", "secret1", "Bob");
            server.addDiamonds(bob, 10);
            new Peer(server, bob).call(4, "pay.buy_item", "itemid", 1, "gain_uid", me, "money_type", 1);
            server.addDiamonds(me, 5);
            DiamondGameCoinChangeFragment coins = new DiamondGameCoinChangeFragment();
            coins.show(((FragmentActivity) host.current()).getSupportFragmentManager(), "DiamondGameCoinChangeFragment");
            host.run(0);
            form = coins.getDialog().getWindow().getDecorView();
            // the field says what it takes, as the fruit machine's exchange shows it
            com.valnetec.coco.activity.AccountScreens.fill(form, "兑换的钻石数", "5");
            assertTrue(RechargeJobTest.texts(form), RechargeJobTest.texts(form).contains("钻/50游戏币"));
            form.findViewById(R.id.exchange_submit).performClick();
            SignedIn.until(host, () -> ServiceLocator2.get(StatsApi.class).getTotal() == 50);
            MeActivity.launch(host.current());
            Activity page = host.run(0);
            SignedIn.until(host, () -> "50".contentEquals(((TextView) page.findViewById(R.id.me_game_coin_count_text)).getText())
                    && "10".contentEquals(((TextView) page.findViewById(R.id.me_asset_gold_bean_count_text)).getText()));

            // 金豆提现: the beans and their rate; its 兑换钻石 offers 10 beans for 10 diamonds, which its confirm exchanges
            page.findViewById(R.id.me_asset_gold_bean_exchange).performClick();
            Activity cash = host.run(0);
            SignedIn.until(host, () -> "10金豆=1元，可提现1元".contentEquals(((TextView) cash.findViewById(R.id.cash_rate)).getText()));
            // below the fold of the small screen: the page scrolls to it
            SignedIn.touch(host, cash.findViewById(R.id.cash_to_diamond));
            host.run(0);
            ListView options = (ListView) cash.findViewById(R.id.bean_diamond_list);
            options.getAdapter().getView(0, null, options).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            // the screen closes itself once the exchange is answered
            SignedIn.until(host, () -> account.getDiamondBalance() == 10 && cash.isFinishing());
            host.run(0);

            // the auto-exchange switches: both off at first; the game coins' one is turned on, which the page shows when opened again
            TextView coinsAuto = (TextView) page.findViewById(R.id.me_game_coin_auto_exchange_text);
            SignedIn.until(host, () -> "自动兑换：关闭".contentEquals(coinsAuto.getText())
                    && "自动兑换：关闭".contentEquals(((TextView) page.findViewById(R.id.me_asset_gold_auto_exchange_text)).getText()));
            coinsAuto.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.switch_btn).performClick();
            dialog.findViewById(R.id.confirm).performClick();
            SignedIn.until(host, () -> !dialog.isShowing());
            page.finish();
            host.run(0);
            MeActivity.launch(host.current());
            Activity again = host.run(0);
            SignedIn.until(host, () -> "自动兑换：开启".contentEquals(((TextView) again.findViewById(R.id.me_game_coin_auto_exchange_text)).getText())
                    && "自动兑换：关闭".contentEquals(((TextView) again.findViewById(R.id.me_asset_gold_auto_exchange_text)).getText()));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
