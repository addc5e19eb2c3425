/*
 * Receives the WeChat authorisation code event and starts a third-party login with it. The loading
 * indicator is replaced by a fresh one. The user manager gets the login type, the code, and a null
 * openid and token, the reverse of the QQ path.
 */
package unnamed;

import com.valnetec.coco.activity.RegistLoginActivity;

/**
 * 微信授权事件监听器
 */
public class WeChatAuthListener2 implements EventListener {

    final RegistLoginActivity activity;

    public WeChatAuthListener2(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object event) {
        handleWeChatAuth(s, (WxAuthTokenEvent) event);
    }

    public void handleWeChatAuth(String s, WxAuthTokenEvent event) {
        Logger2.debug(activity.tag, "收到的微信授权 code:" + event.value);
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showLoadingWithText("", activity);
        Logger2.info(activity.tag, "通过微信账户尝试第三方登录...");
        ServiceLocator2.get(UserManager.class).thirdPartyLogin(
                RegistLoginActivity.getLoginType(activity),
                event.value, null, null);
    }
}
