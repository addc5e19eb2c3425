/*
 * Handles submission of the email-unbind verification. onStart shows the progress dialog and
 * disables the submit button, and both outcomes restore them. On code 18 it updates the local user
 * store. With a non-empty uid, the stored record is renamed from the current uid to the new one
 * and userInfo takes the new uid. Otherwise, the record keyed by the current email is deleted.
 * Then the email is cleared, result AFUnBoundEmail.retryLimit is set and the screen finishes.
 */
package com.zenvono.pay.activity;

import android.text.TextUtils;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.storage.UserDao;

import org.json.JSONException;
import org.json.JSONObject;

class UnBoundEmailVerifyCallback implements ResponseCallback {

    final AFUnBoundEmail email;

    /**
     * A new uid passed in when unbinding also binds a new email; null or empty means a plain
     * unbind.
     */
    final String uid;

    UnBoundEmailVerifyCallback(AFUnBoundEmail email, String uid) {
        this.email = email;
        this.uid = uid;
    }

    @Override
    public void onSuccess(String url, String result) {
        email.progressDialog.dismiss();
        email.submitButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 18) {
                email.showToast(msg);
                // TextUtils.isEmpty treats null and "" alike, so both take the delete branch.
                if (!TextUtils.isEmpty(uid)){
                    //说明在解绑的同时,在绑定新的邮箱
                    UserDao.getInstance(email).renameUser(uid, email.userInfo.getUid());
                    // renameUser above must run before setUid, because it reads the old uid from
                    // userInfo.
                    email.userInfo.setUid(uid);
                } else {
                    // This must run before setEmail("") below, which clears the email used here as
                    // the key.
                    UserDao.getInstance(email).deleteUser(email.userInfo.getEmail());
                }

                //更新用户信息
                email.userInfo.setEmail("");
                //返回到上一个页面
                email.setResult(AFUnBoundEmail.retryLimit);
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
        email.submitButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        email.progressDialog.show();
        email.submitButton.setClickable(false);
    }
}
