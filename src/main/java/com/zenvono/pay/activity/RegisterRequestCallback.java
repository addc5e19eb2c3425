/*
 * Handles a registration reply in which the server supplies the account. onStart shows the
 * progress dialog and disables the register button, and both onSuccess and onFailure restore them.
 * On code 7, msg is parsed as nested JSON, and its uid and pwd are returned to the calling
 * activity as "username" and "pwd" with result code AFRegister.registerRequestCode before the
 * screen finishes. Other codes show msg, and onFailure shows a failure toast.
 */
package com.zenvono.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterRequestCallback implements ResponseCallback {

    final AFRegister register;

    RegisterRequestCallback(AFRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(String url, String result) {
        register.progressDialog.dismiss();
        register.registerButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 7) {
                // Under code 7, msg holds a JSON string rather than display text. If it does not
                // parse, the catch below leaves the screen open and shows no toast.
                JSONObject resultObj = new JSONObject(msg);
                // The server's uid is passed back under the "username" key, matching the key
                // RegisterAutoLoginCallback uses, so the caller reads both results the same way.
                String user = resultObj.getString("uid");
                String pwd = resultObj.getString("pwd");
                Intent intent = new Intent(register, AFLogin.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", user);
                bundle.putString("pwd", pwd);
                intent.putExtras(bundle);
                register.setResult(AFRegister.registerRequestCode, intent);//给上一个activity传值
                register.showToast("注册成功");
                register.finish();
            } else {
                register.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        register.progressDialog.dismiss();
        register.registerButton.setClickable(true);
        register.showToast("注册失败");
    }

    @Override
    public void onStart(String urlPath) {
        //dismiss逻辑在onSuccess与onFailure中
        register.progressDialog.show();
        register.registerButton.setClickable(false);
    }
}
