package com.valnetec.coco.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.MyGainGiftOrderActivity;
import com.valnetec.coco.activity.MyGiftsListActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.fragment.MyGiftsListFragment;
import com.valnetec.coco.payment.fragment.RechargeRecordFragment;
import com.valnetec.common.gift.BuyGiftDialogFragment;
import com.valnetec.common.gift.GiftShelfFragment;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;
import com.valnetec.common.redbag.OpenRedbagFragment;
import com.valnetec.common.redbag.OpenRedbagResultActivity;
import com.valnetec.common.redbag.SendRedbagActivity;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.GiftConfigManager;
import unnamed.LdSessionManager;
import unnamed.MyGiftsAdapter;
import unnamed.PaymentJsBridge;
import unnamed.ProxyOrderJsBridge;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A10 and A18, the money jobs, signed in as Ann beside bob: recharge (which stays unpaid), an
 * agent's proxy order, gifts sent and received, red bags.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class RechargeJobTest {

    /** Texts of a view tree, shown or not (dialogs included). */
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

    /** Texts of the dialog shown last. */
    public static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** What the list's rows (headers included) show. */
    private static String rowsText(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void moneyJobs() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            // Ann is a pay agent: only agents make proxy orders
            server.addPayAgent(ServiceLocator2.get(UserManager.class).getUid());
            proxyOrder(host, bob);
            rechargeEndsUnpaid(host);
            sendGift(host, server, bob);
            giftRecords(host, server, bob);
            redbag(host, server, bob);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** Proxy recharge: an agent's order for a friend comes back to the chat as a payment link; nothing is paid. */
    private static void proxyOrder(AppHost host, int bob) throws Exception {
        // as the 1:1 chat's agent item does
        CreateProxyOrderActivity.start((FragmentActivity) host.current(), bob, 24);
        CreateProxyOrderActivity order = (CreateProxyOrderActivity) host.run(0);
        WebView web = CreateProxyOrderActivity.getWebView(order);
        // the order page, signed in for the user, comes from the server; its button sends the form's values
        SignedIn.until(host, () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/payagent/create_order.html?uid="));
        try (java.util.Scanner html = new java.util.Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            assertTrue(html.useDelimiter("\\A").next().contains("AndroidCreateOrder.onClickCreateOrder(JSON.stringify({cash_yuan: "));
        }
        ProxyOrderJsBridge page = (ProxyOrderJsBridge) shadowOf(web).getJavascriptInterface("AndroidCreateOrder");
        page.onClickCreateOrder("{\"cash_yuan\":6,\"diamond_pay\":60,\"diamond_free\":0,\"presents\":[],\"other_items\":[]}");
        SignedIn.until(host, order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertTrue(shadowOf(order).getResultIntent().getStringExtra("data").contains("/payagent/pay?orderid=A"));
        assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());
        // the agent's 代人充值管理 (as the plug-in's 我的 opens it): its page, whose 帮助 in the title bar has it show its help
        com.valnetec.common.activity.ProxyManagementActivity.start(host.current());
        com.valnetec.common.activity.ProxyManagementActivity manage = (com.valnetec.common.activity.ProxyManagementActivity) host.run(0);
        WebView orders = com.valnetec.common.activity.ProxyManagementActivity.getWebView(manage);
        SignedIn.until(host, () -> shadowOf(orders).getLastLoadedUrl() != null);
        SignedIn.tap(host, manage.findViewById(R.id.title_bar_right_textview));
        assertEquals("javascript:show()", shadowOf(orders).getLastLoadedUrl());
        manage.finish();
        host.run(0);
    }

    /** Recharge: products page, confirm, payment (which stays unpaid), records. */
    private static void rechargeEndsUnpaid(AppHost host) throws Exception {
        RechargeListActivity.start(host.current());
        RechargeListActivity list = (RechargeListActivity) host.run(0);
        WebView page = RechargeListActivity.getWebView(list);
        SignedIn.until(host, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("window.Payment.sendPayInfo(60,0,6)"));

        // the page's button calls window.Payment.sendPayInfo(60, 0, 6)
        ((PaymentJsBridge) shadowOf(page).getJavascriptInterface("Payment")).sendPayInfo(60, 0, 6);
        RechargeConfirmActivity confirm = (RechargeConfirmActivity) host.run(0);
        String shown = host.describe();
        assertTrue(shown, shown.contains("60") && shown.contains("6.00"));

        // An order is made; the payment stand-in answers cancelled: no diamonds come.
        confirm.findViewById(R.id.button_confirm).performClick();
        SignedIn.until(host, () -> dialogTexts().contains("已取消支付"));
        assertTrue(RechargeConfirmActivity.getOrderIdFor(confirm).startsWith("O"));
        assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());

        // the page's records (window.Payment.showBean) list the order
        confirm.finish();
        assertEquals(list, host.run(0));
        ((PaymentJsBridge) shadowOf(page).getJavascriptInterface("Payment")).showBean(0);
        SignedIn.until(host, () -> host.current() instanceof RechargeRecordActivity && host.describe().contains("60钻石"));
        RechargeRecordFragment records = (RechargeRecordFragment) ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().get(0);
        SignedIn.until(host, () -> RechargeRecordFragment.getAdapter(records).getCount() == 1);
    }

    /** Gifts: the gift dialog offers the shop's gifts, sends one for diamonds, and the sent-gifts list shows it. */
    private static void sendGift(AppHost host, BackendServer server, int bob) throws Exception {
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
        String shelf = texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(shelf, shelf.contains("crown") && shelf.contains("rose"));

        GridView grid = diamonds.gridViews.get(0);
        grid.getAdapter().getView(0, null, grid).performClick(); // crown, 1000 diamonds
        // the honor it gives the giver
        assertEquals("+100 /", ((TextView) dialog.getDialog().findViewById(R.id.honor_num)).getText().toString());
        dialog.getDialog().findViewById(R.id.send).performClick();
        AccountApi account = ServiceLocator2.get(AccountApi.class);
        SignedIn.until(host, () -> dialog.getDialog() == null || !dialog.getDialog().isShowing() || account.getDiamondBalance() == 0);
        SignedIn.until(host, () -> account.getDiamondBalance() == 0);

        SendOrGainGiftsListActivity.start(chat, "list_type_send", me);
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("crown"));
        assertEquals(SendOrGainGiftsListActivity.class, host.current().getClass());
    }

    /** Gift records: a friend's gift shows in my received gifts and in the givers' board. */
    private static void giftRecords(AppHost host, BackendServer server, int bob) throws Exception {
        server.addDiamonds(bob, 1000);
        new Peer(server, bob).call(4, "pay.buy_item", "itemid", 3, "gain_uid",
                ServiceLocator2.get(UserManager.class).getSelfId(), "number", 1, "money_type", 1);
        // the purchase's notice (21/buy_suc) counts it among the gifts received, as the Me page shows
        SignedIn.until(host, () -> ServiceLocator2.get(GiftConfigManager.class).getRoseCount() == 1);

        MyGiftsListActivity.start(host.current());
        host.run(0);
        MyGiftsListFragment gifts = (MyGiftsListFragment) ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().get(0);
        MyGiftsAdapter rows = MyGiftsListFragment.getGiftAdapter(gifts);
        SignedIn.until(host, () -> rows.getCount() == 1);
        String row = texts(rows.getView(0, null, MyGiftsListFragment.getGiftListView(gifts)));
        assertTrue(row, row.contains("crown x1"));
        assertTrue(host.describe().contains("收到的礼物"));

        MyGainGiftOrderActivity.start(host.current());
        host.run(0);
        // the board's first place is the header of its list
        ListView list = MyGainGiftOrderActivity.getListView((MyGainGiftOrderActivity) host.current()).getmListView();
        SignedIn.until(host, () -> rowsText(list).contains("bob"));
        assertTrue(rowsText(list), rowsText(list).contains("1000"));
    }

    /**
     * Red bags (A18): one to a friend takes its diamonds (without enough diamonds it is refused and
     * the form stays); a friend's lucky bag, tapped in the chat, opens to a share and its result page.
     */
    private static void redbag(AppHost host, BackendServer server, int bob) throws Exception {
        FragmentActivity first = (FragmentActivity) host.current();
        // as SendRedbagActivity.start(chat, 0, bob) does from the 1:1 chat
        first.startActivity(new Intent(first, SendRedbagActivity.class).putExtra("send_type", 0).putExtra("send_target_uid", bob));
        Activity form = host.run(0);
        // an amount too long for an int is over the limit: the form stays and shows it
        ((EditText) form.findViewById(R.id.red_bag_diamod_number)).setText("99999999999");
        host.run(0);
        assertFalse(form.isFinishing());
        assertTrue(host.describe(), host.describe().contains("单个红包不可超过2000钻"));
        ((EditText) form.findViewById(R.id.red_bag_diamod_number)).setText("20");
        form.findViewById(R.id.send_red_bag).performClick();
        SignedIn.until(host, () -> dialogTexts().contains("钻石余额不足"));
        assertFalse(form.isFinishing());

        server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 30);
        form.findViewById(R.id.send_red_bag).performClick();
        SignedIn.until(host, form::isFinishing);
        AccountApi account = ServiceLocator2.get(AccountApi.class);
        SignedIn.until(host, () -> account.getDiamondBalance() == 10);

        // bob's lucky bag of 2 shares reaches Ann's open chat with him; a tap on its card shows the bag
        SingletonChatActivity.startChat(first, bob);
        FragmentActivity chat = (FragmentActivity) host.run(0);
        server.addDiamonds(bob, 10);
        Object id = new Peer(server, bob).call(4, "redpackets.create_red_packet", "type", 1, "num", 2, "diamond", 10, "msg", "lucky").get("id");
        new Peer(server, bob).call(14, "send_msg_to_one", "cuid", ServiceLocator2.get(UserManager.class).getSelfId(), "msg", new JSONObject()
                .put("msgId", "bag").put("fromid", bob).put("nickname", "bob").put("type", 25)
                .put("content", new JSONObject().put("msg", "lucky").put("type", 1).put("id", id).toString()).toString());
        SignedIn.until(host, () -> host.describe().contains("lucky"));
        SignedIn.clickText(host, "lucky");
        SignedIn.until(host, () -> chat.getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment") != null);
        OpenRedbagFragment bag = (OpenRedbagFragment) chat.getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment");
        bag.getDialog().findViewById(R.id.btn_open).performClick();
        SignedIn.until(host, () -> host.current() instanceof OpenRedbagResultActivity && host.describe().contains("已领取1/2个"));
        assertTrue(account.getDiamondBalance() > 10);
    }
}
