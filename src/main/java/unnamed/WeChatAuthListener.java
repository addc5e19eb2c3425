/*
 * Takes the authorization code from a WxAuthTokenEvent and replaces the current loading dialog
 * with a new one on the login activity. It then calls UserManager.login with the activity's login
 * type and that code, leaving the open id and token null.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;

public class WeChatAuthListener implements EventListener {

	final LoginActivity activity;

	public WeChatAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleAuthCode(type, (WxAuthTokenEvent) content);
	}

	public void handleAuthCode(String type, WxAuthTokenEvent content) {
		String code = content.code;
		Logger2.info("LoginActivity", "收到的微信授权 code");
		ToastDialogUtil.dismissLoading();
		ToastDialogUtil.showLoadingWithText("", activity);
		Logger2.info("LoginActivity", "通过微信账户尝试第三方登录...");
		ServiceLocator2.getService(UserManager.class).login(LoginActivity.getLoginType(activity), code, null, null);
	}

}
