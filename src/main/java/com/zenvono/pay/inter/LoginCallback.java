package com.zenvono.pay.inter;

/**
 * The game's answer to {@code ZenvoNoPaySDK.anfanLogin}.
 */
public interface LoginCallback {

	void onLoginSuccess(String uid, String uuid, String ucid);

	void onLoginFailure();

	/**
	 * The user left the login screen without signing in.
	 */
	void onLoginCancel();
}
