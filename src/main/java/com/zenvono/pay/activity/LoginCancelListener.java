/*
 * When the dialog this listens to is cancelled, re-enables the login activity's login button so
 * another attempt can start.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

/**
 * 登陆窗口取消监听
 * 登陆窗口取消时发生。
 */
class LoginCancelListener implements DialogInterface.OnCancelListener {

	final AFLogin login;
	
	LoginCancelListener(AFLogin l){
		this.login = l;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		login.clickLoginButton.setClickable(true);
	}
	
}
