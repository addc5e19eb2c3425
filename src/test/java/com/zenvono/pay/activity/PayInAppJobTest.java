package com.zenvono.pay.activity;

import static org.junit.Assert.assertEquals;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.payment.activity.RechargeListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;

/**
 * A11 in the app: the recharge page's SDK payment makes an order at the app's server and opens the
 * SDK's pay screen for it; the SDK's own server cannot be had, so the order is never paid.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class PayInAppJobTest {

    @Test
    public void sdkPayScreenForTheAppsOrder() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            RechargeListActivity.start(host.current());
            RechargeListActivity list = (RechargeListActivity) host.run(0);
            // what the page's bridge does on the SDK platform for 60 diamonds
            RechargeListActivity.startPayment(list, 60);
            SignedIn.until(host, () -> host.run(0) instanceof AFPayType);
            AFPayType pay = (AFPayType) host.current();
            assertEquals("60钻石", pay.orderInfo.getGoodsName());
            assertEquals("6.00", pay.orderInfo.getPayAmount());
            SignedIn.until(host, () -> "订单创建失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
