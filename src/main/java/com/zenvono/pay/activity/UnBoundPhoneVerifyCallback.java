/*
 * Handles submission of the phone-unbind verification. onStart sets the progress dialog's text,
 * shows it and disables the submit button, and both outcomes restore them. On code 18 it updates
 * the local user store. With a non-empty uid, the stored record is renamed from the current uid to
 * the new one and userInfo takes it. Otherwise, the record keyed by the current phone number is
 * deleted. Then the phone number is cleared, result AFUnBoundPhone.retryLimit is set and the
 * screen finishes.
 */
package com.zenvono.pay.activity;

import android.text.TextUtils;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.storage.UserDao;

import org.json.JSONException;
import org.json.JSONObject;

class UnBoundPhoneVerifyCallback implements ResponseCallback {

    final AFUnBoundPhone phone;

    /**
     * A new uid passed in when unbinding also binds a new phone; null or empty means a plain
     * unbind.
     */
    final String uid;

    UnBoundPhoneVerifyCallback(AFUnBoundPhone phone, String uid) {
        this.phone = phone;
        this.uid = uid;
    }

    @Override
    public void onSuccess(String url, String result) {
        phone.progressDialog.dismiss();
        phone.submitButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 18) {
                phone.showToast(msg);
                // TextUtils.isEmpty treats null and "" alike, so both take the delete branch.
                if (!TextUtils.isEmpty(uid)){
                    //说明在解绑的同时,在绑定新的手机
                    UserDao.getInstance(phone).renameUser(uid, phone.userInfo.getUid());
                    // renameUser above must run before setUid, because it reads the old uid from
                    // userInfo.
                    phone.userInfo.setUid(uid);
                } else {
                    // This must run before setPhoneNum("") below, which clears the number used
                    // here as the key.
                    UserDao.getInstance(phone).deleteUser(phone.userInfo.getPhoneNum());
                }

                //更新用户信息
                phone.userInfo.setPhoneNum("");
                //返回到上一个页面
                phone.setResult(AFUnBoundPhone.retryLimit);
                phone.finish();
            } else {
                phone.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        phone.progressDialog.dismiss();
        phone.submitButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        // The dialog text is set on every start because progressDialog may carry other text from
        // elsewhere on this screen.
        phone.progressDialog.setMessage("提交中...");
        phone.progressDialog.show();
        phone.submitButton.setClickable(false);
    }
}
