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
            server.addDiamonds(me, 500);
            Activity guide = host.current();
            step("charge", host, r(() -> RechargeListActivity.start(guide)));
            step("charge loaded", host, r(() -> {
                Activity a = host.current();
                WebView w = RechargeListActivity.getWebView((RechargeListActivity) a);
                System.out.println("page: " + shadowOf(w).getLastLoadDataWithBaseURL());
                PaymentJsBridge bridge = (PaymentJsBridge) shadowOf(w).getJavascriptInterface("Payment");
                bridge.sendPayInfo(60, 0, 6.0);
            }));
            step("confirm", host, r(() -> host.current().findViewById(R.id.button_confirm).performClick()));
            step("confirm2", host, r(() -> { Thread.sleep(2000); host.run(500); }));
            if (false) step("records", host, r(() -> RechargeRecordActivity.start(host.current())));
            step("proxy list", host, r(() -> ProxyRechargeListActivity.start(guide)));
            step("gifts", host, r(() -> com.valnetec.coco.activity.MyGiftsListActivity.start(guide)));
            step("cash", host, r(() -> com.valnetec.common.cash.CashExchangeActivity.start(guide)));
            step("redbag", host, r(() -> guide.startActivity(new android.content.Intent(guide, com.valnetec.common.redbag.SendRedbagActivity.class)
                    .putExtra("send_type", 0).putExtra("send_target_uid", bob))));
            step("redbag fill", host, r(() -> {
                Activity a = host.current();
                ((android.widget.EditText) a.findViewById(R.id.red_bag_diamod_number)).setText("20");
                ((android.widget.EditText) a.findViewById(R.id.red_bag_message)).setText("hi");
                a.findViewById(R.id.send_red_bag).performClick();
            }));
            step("redbag sent", host, r(() -> { Thread.sleep(2000); host.run(500); }));
            step("redbag direct", host, r(() -> {
                Object api = unnamed.ServiceLocator2.get(unnamed.ShareApi.class);
                System.out.println("share api " + api.getClass());
                ((unnamed.ShareApi) api).shareWithGroup(1, 2, 10, "x", new unnamed.ResultCallback3<unnamed.RedPacket>(null) {
                    @Override public void onResult(int code, String msg, unnamed.RedPacket p) { System.out.println("REDBAG " + code + " " + msg + " " + p.getId()); }
                });
                Thread.sleep(2000); host.run(500);
            }));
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
                System.out.println("gift fragment " + f + " " + (f == null ? "" : describe(f.getDialog().getWindow().getDecorView())));
                android.widget.GridView g = find(f.getDialog().getWindow().getDecorView(), android.widget.GridView.class);
                System.out.println("grid " + g + " " + (g == null || g.getAdapter() == null ? -1 : g.getAdapter().getCount()));
                g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
                f.getDialog().findViewById(R.id.send).performClick();
                Thread.sleep(2000); host.run(500);
                System.out.println("after send " + describe(f.getDialog().getWindow().getDecorView()));
            }));
        } finally {
            server.stop();
        }
    }
}
