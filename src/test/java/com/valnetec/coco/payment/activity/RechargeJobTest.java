package com.valnetec.coco.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.PaymentJsBridge;
import unnamed.ServiceLocator2;

/** A10 recharge: products page, confirm, payment (which stays unpaid), records. */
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

    @Test
    public void rechargeEndsUnpaid() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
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

            RechargeRecordActivity.start(confirm);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("暂无充值记录"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
