/*
 * Handles the reply to a request for a verification code in AFUnBoundEmail. onStart disables the
 * submit button and sets a grey background on the send-code button. On code 17 it shows the
 * message and starts codeTimer; other codes only show the message, and onFailure shows a failure
 * toast. Both outcomes re-enable the submit button, but neither restores the send-code button's
 * colour.
 */
package com.zenvono.pay.activity;

import android.graphics.Color;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnBoundEmailCallback implements ResponseCallback {

    final AFUnBoundEmail email;

    UnBoundEmailCallback(AFUnBoundEmail email) {
        this.email = email;
    }

    @Override
    public void onSuccess(String url, String result) {
        email.submitButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            // Every parsed reply is logged at error level under the AFBoundEmail tag, before the
            // code is checked.
            LogUtil.e("AFBoundEmail", ">>>>>>>>>>>>>>>>>>" + msg);
            LogUtil.e("AFBoundEmail", ">>>>>>>>>>>>>>>>>>" + returnCode);
            // Only code 17 starts codeTimer; for any other code the send-code button keeps its
            // grey background.
            if (returnCode == 17) {
                email.showToast(msg);
                email.codeTimer.start();
            } else {
                email.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        email.showToast("验证码获取失败");
        email.submitButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        email.submitButton.setClickable(false);
        email.sendCodeButton.setBackgroundColor(Color.parseColor("#BBC2CA"));
    }
}
