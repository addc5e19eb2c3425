/*
 * Retries a silent login with the activity's stored username and password, unless the user has
 * switched account since.
 */
package com.zenvono.pay.activity;

/**
 * 重新登陆
 */
class RetryLoginTask implements Runnable {

	final AFLogin login;
	
	RetryLoginTask(AFLogin login){
		this.login = login;
	}
	
	@Override
	public void run() {
		if (!login.switchAccount) {
			login.loginSilently(login.username, login.password);
		}
	}
}
