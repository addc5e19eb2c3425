package com.valnetec.coco.payment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AccountApi;
import unnamed.LdSessionManager;
import unnamed.ProxyOrderJsBridge;
import unnamed.ServiceLocator2;

/** A10 proxy recharge: an agent's order for a friend comes back to the chat as a payment link; nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ProxyOrderJobTest {

    @Test
    public void agentMakesAnOrderLink() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            FragmentActivity chat = (FragmentActivity) host.current();
            // as the 1:1 chat's agent item does
            CreateProxyOrderActivity.start(chat, bob, 24);
            CreateProxyOrderActivity order = (CreateProxyOrderActivity) host.run(0);
            ProxyOrderJsBridge page = (ProxyOrderJsBridge) shadowOf(CreateProxyOrderActivity.getWebView(order)).getJavascriptInterface("AndroidCreateOrder");
            // the order page's button
            page.onClickCreateOrder("{\"cash_yuan\":6,\"diamond_pay\":60,\"diamond_free\":0,\"presents\":[],\"other_items\":[]}");
            SignedIn.until(host, order::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
            assertTrue(shadowOf(order).getResultIntent().getStringExtra("data").contains("/payagent/pay?orderid=A"));
            assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
