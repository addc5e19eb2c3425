/*
 * Covers the SDK payment screens: the channel list and balance use on AFPayType, and the outcome
 * of AlipayTask. It also covers the fmoney top-up amounts, the AFPayByM9 result page and the paged
 * AFPayRecord list with its XListView pull-to-refresh. The first test starts AFPayType through
 * anFanPay from a game activity. It then hands the order-create answer to OrderCreateCallback
 * directly, so later steps see the server's order number and balance.
 */
package com.zenvono.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.inter.PayCallback;
import com.zenvono.pay.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFPayTypeTest {

    static class Answers implements PayCallback {
        /**
         * paid holds the order id from onPaySuccess and failed the message from onPayFailure; each
         * stays null until its callback runs.
         */
        String paid, failed;

        @Override
        public void onPaySuccess(String orderId) {
            paid = orderId;
        }

        @Override
        public void onPayFailure(String msg) {
            failed = msg;
        }

        @Override
        public void onPayCancel() {
        }
    }

    @Test
    public void payScreenOffersTheChannelsTakesFmoneyFirstAndAlipayLeavesItUnpaid() {
        CPInfo cp = new CPInfo("key");
        cp.setAppId("2");
        // CP info and user are static SDK state, so they are set before the pay screen is started.
        ZenvoNoPaySDK.setCPInfo(cp);
        ZenvoNoPaySDK.setUserInfo(UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"ucid\":\"1001\"}"));
        Answers answers = new Answers();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ZenvoNoPaySDK.getInstance().anFanPay(game, new OrderInfo("g-1", "6.00", "60钻石", "充值60钻石"), "http://n", answers);
        AFPayType pay = Robolectric.buildActivity(AFPayType.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertEquals("60钻石", pay.orderInfo.getGoodsName());

        // The answer carries the server order number S-1 and a balance of 5; after it the adapter
        // lists six channels.
        new OrderCreateCallback(pay).onSuccess("order/create", "{\"returnCode\":0,\"msg\":{\"sn\":\"S-1\",\"fmoney\":\"5\"}}");
        assertEquals("S-1", pay.orderInfo.getGenerateOrderId());
        assertEquals(6, pay.payTypeAdapter.getCount());
        assertEquals("支付宝", pay.payTypeAdapter.getPayType(1).getName());
        // With the balance box unticked the whole 6.00 is still due. Ticking it takes off the
        // balance of 5, leaving 1.00.
        assertEquals(6.0, pay.remainAmount, 0.001);
        pay.balanceCheckBox.setChecked(true);
        assertEquals(1.0, pay.remainAmount, 0.001);
        assertEquals("还需支付:1.00元", pay.payAmountView.getText().toString());

        // Alipay's stand-in pays nothing: the game hears of a failed payment of its order.
        new AlipayTask(new AlipayRequestCallback(pay), "signed-order").run();
        // The looper is idled so the task's report reaches the game's callback before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure carries the game's order id g-1, not the server's S-1.
        assertEquals("g-1", answers.failed);
        assertEquals(null, answers.paid);
    }

    @Test
    public void fmoneyAmountButtonsFillTheAmountAndMo9PaymentReturnsPaid() {
        ZenvoNoPaySDK.setUserInfo(UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"ucid\":\"1001\"}"));
        AFPayFmoney fmoney = Robolectric.buildActivity(AFPayFmoney.class).setup().get();
        View page = fmoney.getWindow().getDecorView();
        // bt_amount_3 puts 100 into both the amount field and the payable line.
        fmoney.findViewByName(page, "bt_amount_3").performClick();
        assertEquals("100", ((TextView) fmoney.findViewByName(page, "et_amount")).getText().toString());
        assertEquals("应付金额:100元", ((TextView) fmoney.findViewByName(page, "tv_amount")).getText().toString());

        AFPayByM9 mo9 = Robolectric.buildActivity(AFPayByM9.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        // A loaded URL whose query has m=showPayResult marks the payment as done, so Back then
        // returns REQUEST_RECHARGE_PAY as the result code.
        mo9.onUrlLoaded(mo9.webView, "http://pay.example/?m=showPayResult");
        mo9.onBackPressed();
        assertEquals(AFPayType.REQUEST_RECHARGE_PAY, shadowOf(mo9).getResultCode());
    }

    @Test
    public void recordsAddEachPageAndAShortPageEndsLoading() {
        CPInfo cp = new CPInfo("key");
        cp.setAppId("2");
        ZenvoNoPaySDK.setCPInfo(cp);
        ZenvoNoPaySDK.setUserInfo(UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"ucid\":\"1001\"}"));
        AFPayRecord records = Robolectric.buildActivity(AFPayRecord.class,
                new Intent().putExtra("tile", "消费记录")).setup().get();
        new RecordListCallback(records).onSuccess("order/pay/v2.4", "{\"returnCode\":0,\"msg\":["
                + "{\"vorderid\":\"g-1\",\"subject\":\"60钻石\",\"fee\":\"6.00\",\"time\":\"2024-01-01\"},"
                + "{\"vorderid\":\"g-2\",\"subject\":\"300钻石\",\"fee\":\"30.00\",\"time\":\"2024-01-02\"}]}");
        assertEquals(2, records.adapter.getCount());
        // pageIndex moves on to 2 for the next request. The footer loses its click listener, so no
        // further page is asked for after this short one.
        assertEquals(2, records.pageIndex);
        assertFalse(records.recordListView.getFooter().hasOnClickListeners());

        // A pull released past the header refreshes; once the refresh is stopped, the next pull
        // shows the header's hint again instead of staying in the refresh.
        XListView list = records.recordListView;
        list.setPullRefreshEnable(true);
        // With pull-refresh on, the header is the adapter's item 0; its hint text is read across
        // both pulls.
        TextView hint = (TextView) records.findViewByName(list.getAdapter().getView(0, null, list),
                "xlistview_header_hint_textview");
        // Down at y 0, a move to y 900 and up there drag the header well past its height, so the
        // release starts the refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
        assertEquals("正在加载...", hint.getText().toString());
        // stopRefresh resets the header; without it the second pull would keep showing the loading
        // text.
        list.stopRefresh();
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
        assertEquals("松开刷新数据", hint.getText().toString());
    }
}
