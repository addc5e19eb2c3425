/*
 * Handles the reply to a request for a verification code in AFUnBoundPhone. onStart disables the
 * send-code button, and both onSuccess and onFailure re-enable it. On code 17 it shows the message
 * and starts codeTimer; other codes only show the message. onFailure shows a fixed failure toast
 * instead of the server text.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnBoundPhoneCallback implements ResponseCallback {

    final AFUnBoundPhone phone;

    UnBoundPhoneCallback(AFUnBoundPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onSuccess(String url, String result) {
        // The button is re-enabled before parsing, so it comes back even when the reply is not
        // valid JSON.
        phone.sendCodeButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            // Every parsed reply is logged at error level under the AFUnBoundPhone tag, whatever
            // its code.
            LogUtil.e("AFUnBoundPhone", ">>>>>>>>>>>>>>>>>>" + msg);
            LogUtil.e("AFUnBoundPhone", ">>>>>>>>>>>>>>>>>>" + returnCode);
            if (returnCode == 17) {
                phone.showToast(msg);
                phone.codeTimer.start();
            } else {
                phone.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        phone.showToast("验证码获取失败");
        phone.sendCodeButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        phone.sendCodeButton.setClickable(false);
    }
}
