package com.zenvono.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a registration whose username and password were chosen on the client and
 * are held by this callback. onStart shows the progress dialog and disables the register button,
 * and both outcomes restore them. On code 7 it returns the same username and pwd to the calling
 * activity in a Bundle with result code AFRegister.registerRequestCode, so the caller can log in,
 * and then finishes. Other codes show the server message, and onFailure shows a failure toast.
 */
class RegisterAutoLoginCallback implements ResponseCallback {

    final AFRegister register;
    /**
     * These stored credentials, not anything read from the reply, are what the caller receives on
     * success.
     */
    final String username;
    final String pwd;

    RegisterAutoLoginCallback(AFRegister register, String username, String pwd) {
        this.register = register;
        this.username = username;
        this.pwd = pwd;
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
                // Unlike RegisterRequestCallback, msg is never parsed here; the credentials come
                // from the constructor.
                Intent intent = new Intent(register, AFLogin.class);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("pwd", pwd);
                intent.putExtras(bundle);
                register.setResult(AFRegister.registerRequestCode, intent);//给上一个activity传值
                register.showToast("注册成功");
                register.finish();
            } else {
                register.showToast(msg);
            }
        } catch (JSONException e) {
            // A parse error leaves the screen open with no toast; the dialog and button were
            // already restored above.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        register.progressDialog.dismiss();
        register.registerButton.setClickable(true);
        // Logs the failure message under a fixed tag before the generic toast, which hides it from
        // the user.
        LogUtil.i("AFRegister", "s"+ msg);
        register.showToast("注册失败");
    }

    @Override
    public void onStart(String urlPath) {
        //dismiss逻辑在onSuccess与onFailure中
        register.progressDialog.show();
        register.registerButton.setClickable(false);
    }
}
