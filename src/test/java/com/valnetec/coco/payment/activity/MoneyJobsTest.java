package com.valnetec.coco.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.MyGiftsListActivity;
import com.valnetec.common.ui.dialog.DianmondGoldChangeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.PaymentJsBridge;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** A10: money screens of a signed-in app, opened as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private BackendServer server;
    private AppHost host;
    private Activity first;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start();
        host = SignedIn.start(server, "13800000001", "Ann");
        first = host.current();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Texts of a view tree, shown or not (dialogs and pager pages included). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    public static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Recharge: the products page offers the products; choosing one and paying makes an order that stays unpaid. */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        RechargeListActivity.start(first);
        RechargeListActivity list = (RechargeListActivity) host.run(0);
        WebView page = RechargeListActivity.getWebView(list);
        SignedIn.until(host, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("window.Payment.sendPayInfo(60,0,6)"));

        // the page's button, as window.Payment.sendPayInfo(60, 0, 6)
        ((PaymentJsBridge) shadowOf(page).getJavascriptInterface("Payment")).sendPayInfo(60, 0, 6);
        RechargeConfirmActivity confirm = (RechargeConfirmActivity) host.run(0);
        String shown = host.describe();
        assertTrue(shown, shown.contains("60") && shown.contains("6.00"));

        confirm.findViewById(R.id.button_confirm).performClick();
        SignedIn.until(host, () -> dialogTexts().contains("已取消支付"));
        assertTrue(RechargeConfirmActivity.getOrderIdFor(confirm).startsWith("O"));
        assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());
    }

    /** Proxy recharge: the proxy order list opens and loads the saved orders (none yet). */
    @Test
    public void proxyRechargeListOpens() throws Exception {
        ProxyRechargeListActivity.start(first);
        Activity proxy = host.run(500);
        assertEquals(ProxyRechargeListActivity.class, proxy.getClass());
        assertTrue(proxy.isFinishing() == false);
    }

    /** Exchange: diamonds become gold at the server's rate; more than the balance is refused. */
    @Test
    public void exchangeDiamondsForGold() throws Exception {
        server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 5);
        DianmondGoldChangeFragment exchange = new DianmondGoldChangeFragment();
        exchange.show(((FragmentActivity) first).getSupportFragmentManager(), "DianmondGoldChangeFragment");
        host.run(0);
        View form = exchange.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.diamond_input)).setText("5");
        assertTrue(texts(form), texts(form).contains("钻/50金币"));
        form.findViewById(R.id.exchange_submit).performClick();
        AccountApi account = ServiceLocator2.get(AccountApi.class);
        SignedIn.until(host, () -> account.getGoldCount() == 50);
        assertEquals(0, account.getDiamondBalance());

        DianmondGoldChangeFragment again = new DianmondGoldChangeFragment();
        again.show(((FragmentActivity) first).getSupportFragmentManager(), "DianmondGoldChangeFragment");
        host.run(0);
        form = again.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.diamond_input)).setText("1");
        form.findViewById(R.id.exchange_submit).performClick();
        SignedIn.until(host, () -> dialogTexts().contains("钻石余额不足"));
        assertEquals(50, account.getGoldCount());
    }

    /** My gifts: the received-gifts list opens and loads from the server. */
    @Test
    public void myGiftsListLoads() throws Exception {
        MyGiftsListActivity.start(first);
        Activity gifts = host.run(1000);
        String shown = host.describe();
        assertTrue(shown, shown.contains("收到的礼物"));
        SignedIn.until(host, () -> gifts.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
