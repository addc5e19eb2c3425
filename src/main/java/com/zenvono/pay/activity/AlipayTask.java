/*
 * Runs the Alipay SDK payV2 call for one order string. It posts the returned result map to
 * payType.handler as a message with what = 1, so the handler reads it on its own thread.
 */
package com.zenvono.pay.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTask implements Runnable {

    final AlipayRequestCallback parent;
    final String orderInfo;

    AlipayTask(AlipayRequestCallback parent, String orderInfo) {
        this.parent = parent;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        try {
            PayTask alipay = new PayTask(parent.payType);
            Map<String,String> map = alipay.payV2(orderInfo, true);//调用跳到阿里支付界面
            Message msg = parent.payType.handler.obtainMessage();//从消息池获取消息
            msg.what = 1;
            msg.obj = map;
            parent.payType.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
