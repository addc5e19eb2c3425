/*
 * Runs the app login after the Weibo user info is stored. It shows a loading dialog on the
 * listener's activity and calls UserManager.login with a null code plus the listener's open id and
 * token.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

class SinaLoginRunnable implements Runnable {
	final SinaUserInfoListener listener;

	SinaLoginRunnable(SinaUserInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastDialogUtil.showLoadingWithText("", listener.activity);
		Logger2.info("LoginActivity", "通过sina账户尝试第三方登录...");
		ServiceLocator2.getService(UserManager.class).login(LoginActivity.getLoginType(listener.activity), null, listener.openId, listener.token);
	}
}
