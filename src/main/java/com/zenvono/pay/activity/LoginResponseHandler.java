package com.zenvono.pay.activity;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.storage.UserDao;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements ResponseCallback {

	final String account;
	final String password;
	
	final AFLogin login;
	
	LoginResponseHandler(AFLogin l, String a, String p){
		this.login = l;
		this.account = a;
		this.password = p;
	}
	
	
		@Override
		public void onLoginResponse(String requestUrl, String response) {

			LogUtil.i(login.getLogTag(), "登录成功");

			if (!login.switchAccount) {

				try {
					JSONObject resultObj = new JSONObject(response);
					int returnCode = resultObj.getInt(ResponseKeys.returnCodeKey);
					String msg = resultObj.getString(ResponseKeys.msgKey);

					if (returnCode == 23) {
						UserInfo info = UserInfo.newUserInfoWithJson(msg);
						if (info != null) {
							ZenvoNoPaySDK.setUserInfo(info);
							UserDao.getInstance(login.getContext()).saveUser(new UserInfo(login.username,login.password));
							if (login.loginCallback != null) {
								login.loginCallback.onLoginSuccess(info.uid, info.uuid, info.ucid);
							}
							login.finish();
						} else {
							onLoginError(requestUrl, 0, "");
						}
					} else if (returnCode == 1) {
						LogUtil.i(login.getLogTag(), "网络有问题");
						if (login.pendingCount == 2) {
							if(!login.loginDialogShown){
								login.showLoginView();
							}
							login.showToast( "网络连接错误,请检查您的网络");
							login.pendingCount = 0;
						} else {
							login.loginSilently(account, password);
							login.pendingCount++;
						}
					} else {
						if(!login.loginDialogShown){
							login.showLoginView();
						}
						login.showErrorDialog( "操作失败：" + msg);
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

		@Override
		public void onLoginError(String requestUrl, int httpCode, String error) {
			LogUtil.i(login.getLogTag(), "登录失败");
			// If switched account, do nothing.
			if (!login.switchAccount) {

				if (login.loginCallback != null) {
					login.loginCallback.onLoginFailure();
				}
			}
		}

		@Override
		public void onLoginStart(String requestUrl) {
			LogUtil.i(login.getLogTag(), "开始登录");
		}
	
}
