/*
 * Handles the reply to a password change in AFUpdatePWD. onStart shows the progress dialog and
 * disables the submit button, and both outcomes restore them. On code 13 it shows the message,
 * finishes the screen and saves a UserInfo with the current uid and the new password to UserDao.
 * This keeps the locally stored credentials in step with the server. Other codes only show the
 * message.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.storage.UserDao;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePwdCallback implements ResponseCallback {

    final AFUpdatePWD activity;

    /**
     * The new password is kept from the request, because the success reply is not read for it.
     */
    final String newPwd;

    UpdatePwdCallback(AFUpdatePWD activity, String newPwd) {
        this.activity = activity;
        this.newPwd = newPwd;
    }

    @Override
    public void onSuccess(String url, String result) {
        activity.progressDialog.dismiss();
        activity.submitButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            if (returnCode == 13) {
                activity.showToast(msg);
                // The save below still works after finish, since it uses only activity fields and
                // getContext while the activity is closing.
                activity.finish();
                //更新成功后,更新本地保存该用户信息文件的密码
                UserDao.getInstance(activity.getContext()).saveUser(new UserInfo(activity.userInfo.uid, newPwd));
            } else {
                activity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        activity.progressDialog.dismiss();
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        activity.progressDialog.show();
        activity.submitButton.setClickable(false);
    }
}
