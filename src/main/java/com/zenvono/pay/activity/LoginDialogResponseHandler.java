/*
 * Handles the server reply to a login started from the dialog, keeping the account and password
 * for retries. onStart locks the login button and shows progress; onSuccess and onFailure dismiss
 * it, then do nothing more while switchAccount is set. A reply is JSON with a return code and a
 * message. Code 23 stores the user, code 1 retries, and any other code shows the login form and a
 * failure dialog.
 */
package com.zenvono.pay.activity;

import android.util.Log;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.storage.UserDao;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDialogResponseHandler implements ResponseCallback {

	final String account;
	final String password;
	
	final AFLogin login;
	
	LoginDialogResponseHandler(AFLogin l, String a, String p){
		this.login = l;
		this.account = a;
		this.password = p;
	}
	
	
		@Override
		public void onSuccess(String requestUrl, String response) {

			// The dialog is dismissed only while the activity is not finishing.
			if (login.progress.isShowing() && !login.isFinishing()) {
				login.progress.dismiss();
			}

			if (!login.switchAccount) {

				login.clickLoginButton.setClickable(true);

				LogUtil.i(login.getLogTag(), "登录成功");

				try {
					JSONObject resultObj = new JSONObject(response);
					int returnCode = resultObj.getInt(ResponseKeys.returnCodeKey);
					String msg = resultObj.getString(ResponseKeys.msgKey);

					if (returnCode == 23) {
						UserInfo info = UserInfo.newUserInfoWithJson(msg);
						if (info != null) {

							ZenvoNoPaySDK.setUserInfo(info);
							// Saves the credentials held on the activity, not the account and
							// password passed to this handler.
							UserDao.getInstance(login.getContext()).saveUser(new UserInfo(login.username,login.password));
							
								JSONObject userInfo = new JSONObject(msg);
								// A non-zero showBox such as 1 opens the trial-play dialog and
								// leaves the activity open. A value of 0 reports success to the
								// callback and finishes.
								boolean isShowBox = userInfo.getInt("showBox") != 0;
								Log.i("try", ""+isShowBox);
								if (isShowBox) {
									login.showTryPlayDialog(info);
								} else {
								if (login.loginCallback != null) {
									login.loginCallback.onLoginSuccess(info.uid, info.uuid, info.ucid);
								}
								login.finish();
								}
							
							
						} else {
							// A message that yields no user is routed through onFailure with HTTP
							// code 0, so the callback still receives onLoginFailure.
							onFailure(requestUrl, 0, "");
						}
					} else if (returnCode == 1) {
						LogUtil.i(login.getLogTag(), "网络有问题");
						// login.count is a retry counter shared with the other login handlers.
						// Trace: the first code-1 reply at count 0 resends and sets count to 1,
						// and the second sets it to 2. The third reply finds count == 2, shows the
						// form and a toast, and resets count to 0.
						if (login.count == 2) {
							if(!login.loginDialogShown){
								login.showLoginForm();
							}
							login.showToast("网络连接错误,请检查您的网络");
							login.count = 0;
						} else {
							login.loginFromDialog(account, password);
							login.count++;
						}
					} else {
						if(!login.loginDialogShown){
							login.showLoginForm();
						}
						login.showLoginFailDialog("操作失败：" + msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

		@Override
		public void onFailure(String requestUrl, int httpCode, String error) {

			if (login.progress.isShowing() && !login.isFinishing()) {
				login.progress.dismiss();
			}

			// If switched account, do nothing.
			if (!login.switchAccount) {

				login.clickLoginButton.setClickable(true);

				LogUtil.i(login.getLogTag(), "登录失败");

				if (login.loginCallback != null) {
					login.loginCallback.onLoginFailure();
				}
			}
		}

		@Override
		public void onStart(String requestUrl) {
			login.clickLoginButton.setClickable(false);
			login.progress.show();
			LogUtil.i(login.getLogTag(), "开始登录");
		}
	
}
