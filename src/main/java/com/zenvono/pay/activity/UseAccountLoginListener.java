/*
 * Logs the choice and logs in silently with the username and password stored on the login
 * activity. The clicked index is not used.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

import com.zenvono.pay.utils.LogUtil;

/**
 * 使用安锋账号登陆按钮事件
 */
class UseAccountLoginListener implements DialogInterface.OnClickListener {
	
	final AFLogin login;
	
	UseAccountLoginListener(AFLogin l){
		this.login = l;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LogUtil.e(AFLogin.TAG, "使用安锋账号登录");
		login.loginSilently(login.username, login.password);
	}
}
