/*
 * Logs the choice and shows the login form instead of logging in with the stored account. The
 * clicked index is not used.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

import com.zenvono.pay.utils.LogUtil;

/**
 * 不使用安锋账号登陆按钮事件
 */
class NoAccountDialogListener implements DialogInterface.OnClickListener {
	
	final AFLogin login;
	
	NoAccountDialogListener(AFLogin l){
		this.login = l;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		LogUtil.e(AFLogin.TAG, "不使用安锋账号登录");

		login.showLoginForm();
	}
}
