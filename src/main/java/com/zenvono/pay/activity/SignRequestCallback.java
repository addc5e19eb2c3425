/*
 * Handles the reply to a signing request from AFPayType. onStart disables the pay button, and
 * onSuccess and onFailure re-enable it. On code 50, msg is a URL that is passed as the "url" extra
 * to AFPayByM9. That screen is started for result with AFPayType.REQUEST_RECHARGE_PAY, so
 * AFPayType receives its outcome. Other codes show msg.
 */
package com.zenvono.pay.activity;

import android.content.Intent;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SignRequestCallback implements ResponseCallback {

    final AFPayType payType;

    SignRequestCallback(AFPayType payType) {
        this.payType = payType;
    }

    @Override
    public void onSuccess(String url, String result) {
        // The button is re-enabled before parsing, so it is usable again even when the JSON fails
        // to parse.
        payType.payButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 50) {
                LogUtil.i(AFPayType.TAG, "签名成功");
                //签名成功,跳转到加载url的页面
                Intent intent = new Intent(payType, AFPayByM9.class);
                intent.putExtra("url", msg);
                payType.startActivityForResult(intent, AFPayType.REQUEST_RECHARGE_PAY);
            } else {
                payType.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        payType.payButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        payType.payButton.setClickable(false);
    }
}
