/*
 * Reacts to the bind-email request from AFBoundEmail. onStart shows the progress dialog and
 * disables the bind button, and both onSuccess and onFailure undo that first. On code 18 the
 * activity returns email.email to its caller as an "email" extra with result code
 * AFBoundEmail.bindType, then finishes. Any other code only shows the server message.
 */
package com.zenvono.pay.activity;

import android.content.Intent;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BoundEmailCallback implements ResponseCallback {

    final AFBoundEmail email;

    BoundEmailCallback(AFBoundEmail email) {
        this.email = email;
    }

    @Override
    public void onSuccess(String url, String result) {
        // The dialog and button are restored before parsing, so they come back even when the reply
        // is not valid JSON.
        email.progressDialog.dismiss();
        email.boundButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 18) {
                email.showToast(msg);
                // The intent only carries the result through setResult; its target class plays no
                // part in delivering it to the caller.
                Intent intent = new Intent(email, AFManager.class);
                intent.putExtra("email", email.email);
                email.setResult(AFBoundEmail.bindType, intent);
                email.finish();
            } else {
                email.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        email.progressDialog.dismiss();
        email.boundButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        email.progressDialog.show();
        email.boundButton.setClickable(false);
    }
}
