/*
 * Fills the AFRegister form with a server-generated account and then submits it. onStart disables
 * the quick-register view. On code 0, onSuccess parses msg as a nested JSON object, writes its uid
 * and pwd into the input fields and calls the register button's click handler directly. Parse
 * errors are routed to onFailure, which shows a retry toast.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GenerateAccountCallback implements ResponseCallback {

    final AFRegister register;

    GenerateAccountCallback(AFRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(String url, String result) {
        register.quickRegView.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            // Codes other than 0 re-enable the view but show no message at all.
            if (returnCode == 0) {
                JSONObject resultObj = new JSONObject(msg);
                register.usernameInput.setText(resultObj.getString("uid"));
                register.passwordInput.setText(resultObj.getString("pwd"));
                //直接调用按钮的事件监听,进行注册请求
                register.onViewClick(register.registerButton);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The code 0 and empty message only satisfy the signature; onFailure reads neither and
            // just shows its toast and resets the view.
            onFailure(url, 0, "");
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        register.showToast("生成账号失败,请重试");
        register.quickRegView.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        //不需要进度条
        register.quickRegView.setClickable(false);
    }
}
