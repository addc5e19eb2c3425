package com.valnetec.coco.payment.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.SingletonChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.PaymentJsBridge;

@RunWith(RobolectricTestRunner.class)
@org.junit.experimental.categories.Category(AppHost.class)
public class ExploreMoneyTest {
    static void step(String name, AppHost host, Runnable r) {
        System.out.println("== " + name);
        try {
            r.run();
            host.run(1500);
            System.out.println(host.describe());
            android.widget.Toast t = ShadowToast.getLatestToast();
            System.out.println("toast: " + (t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : describe(t.getView())));
        } catch (Throwable t) {
            System.out.println("FAULT in " + name);
            t.printStackTrace(System.out);
        }
    }

    static String describe(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) sb.append(((android.widget.TextView) v).getText()).append(" | ");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(describe(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static String ShadowDialog_latest() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? "none" : RechargeJobTest.texts(d.getWindow().getDecorView());
    }

    interface Step { void run() throws Exception; }

    static Runnable r(Step s) {
        return () -> { try { s.run(); } catch (Exception e) { throw new RuntimeException(e); } };
    }

    @Test
    public void explore() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            int me = ((unnamed.UserManager) unnamed.ServiceLocator2.get(unnamed.UserManager.class)).getSelfId();
            server.addDiamonds(me, 1000);
            Activity guide = host.current();
            if (false) step("charge", host, r(() -> RechargeListActivity.start(guide)));
            if (false) step("sdk pay", host, r(() -> { RechargeListActivity.startPayment((RechargeListActivity) host.current(), 60); Thread.sleep(1500); host.run(300); }));
            if (false) step("sdk pay2", host, r(() -> { Thread.sleep(3000); host.run(300); }));
            if (false) step("sendgain", host, r(() -> com.valnetec.common.gift.SendOrGainGiftsListActivity.start(guide, "list_type_send", me)));
            step("gain order", host, r(() -> guide.startActivity(new android.content.Intent(guide, com.valnetec.common.me.MyGainGiftOrderActivity.class))));
            step("coco gain order", host, r(() -> guide.startActivity(new android.content.Intent(guide, com.valnetec.coco.activity.MyGainGiftOrderActivity.class))));
            step("proxy mgmt", host, r(() -> guide.startActivity(new android.content.Intent(guide, com.valnetec.common.activity.ProxyManagementActivity.class))));
            if (false) step("cash", host, r(() -> com.valnetec.common.cash.CashExchangeActivity.start(guide)));
            step("gift dialog", host, r(() -> {
                java.util.HashMap<String, Integer> map = new java.util.HashMap<>();
                map.put("conversation", 1);
                com.valnetec.common.gift.BuyGiftDialogFragment.newInstance(null, "bob", bob, false, null,
                        (android.support.v4.app.FragmentActivity) guide, map, null);
            }));
            step("gift dialog2", host, r(() -> {
                Thread.sleep(1500); host.run(500);
                android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                        ((android.support.v4.app.FragmentActivity) guide).getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
                for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    System.out.println("child " + c + " view " + c.getView() + " " + (c.getView() == null ? "" : describe(c.getView())));
                    if (c.getView() != null) {
                        android.widget.AbsListView g = find(c.getView(), android.widget.AbsListView.class);
                        System.out.println("  list " + g + " " + (g == null || g.getAdapter() == null ? -1 : g.getAdapter().getCount()));
                    }
                }
                android.support.v4.app.Fragment shelf = f.getChildFragmentManager().getFragments().get(0);
                android.widget.GridView g = ((com.valnetec.common.gift.GiftShelfFragment) shelf).gridViews.get(0);
                View item = g.getAdapter().getView(0, null, g);
                item.performClick();
                host.run(100);
                System.out.println("selected " + describe(f.getDialog().getWindow().getDecorView()));
                f.getDialog().findViewById(R.id.send).performClick();
                Thread.sleep(2000); host.run(500);
                System.out.println("after send " + describe(f.getDialog().getWindow().getDecorView()) + " dialog? " + (ShadowDialog_latest()));
                com.valnetec.common.gift.SendOrGainGiftsListActivity.start(guide, "list_type_send", me);
                host.run(0); Thread.sleep(1500); host.run(500);
                System.out.println("sent list " + host.describe());
                com.valnetec.coco.activity.MyGainGiftOrderActivity.start(guide);
                host.run(0); Thread.sleep(1500); host.run(500);
                System.out.println("gain order " + host.describe());
            }));
        } finally {
            server.stop();
        }
    }
}
