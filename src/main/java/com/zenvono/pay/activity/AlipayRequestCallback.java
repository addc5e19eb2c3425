/*
 * Handles the server reply to an Alipay order request made from an AFPayType screen. onStart
 * disables the pay button. onSuccess parses the JSON reply and, on code 22, hands the msg field to
 * an AlipayTask that runs on a new thread. Any other code, a JSON parse error or onFailure
 * re-enables the button. The code 22 path leaves the button disabled while the task runs.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayRequestCallback implements ResponseCallback {

    final AFPayType payType;

    AlipayRequestCallback(AFPayType payType) {
        this.payType = payType;
    }

    @Override
    public void onSuccess(String url, String result) {
        LogUtil.i(payType.getLogTag(), "请求成功");
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            // Only under code 22 is msg treated as the order string for the SDK; for every other
            // code it is shown to the user as text.
            if (returnCode == 22) {
                //跳转到支付宝支付页面
                AlipayTask task = new AlipayTask(this, msg);
                // AlipayTask runs off the calling thread and reports its result back through
                // payType.handler rather than returning it here.
                Thread alipayThread = new Thread(task);
                alipayThread.start();
            } else {
                payType.payButton.setClickable(true);
                payType.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            payType.payButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        LogUtil.i(payType.getLogTag(), "请求错误");
        payType.payButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        LogUtil.i(payType.getLogTag(), "请求开始");
        payType.payButton.setClickable(false);
    }
}
