/*
 * Starts the third-party login with the openId and accessToken kept by the WeiboUserInfoListener
 * that posted it, after showing a loading dialog with empty text; the login type comes from
 * RegistLoginActivity.
 */
package unnamed;

import com.valnetec.coco.activity.RegistLoginActivity;

class WeiboLoginRunnable implements Runnable {
    final WeiboUserInfoListener owner;

    WeiboLoginRunnable(WeiboUserInfoListener weiboUserInfoListener) {
        this.owner = weiboUserInfoListener;
    }

    @Override
    public void run() {
        ToastDialogUtil.showLoadingWithText("", this.owner.activity);
        Logger2.info(this.owner.activity.tag, "通过sina账户尝试第三方登录...");
        ServiceLocator2.get(UserManager.class).thirdPartyLogin(RegistLoginActivity.getLoginType(this.owner.activity), null, this.owner.openId, this.owner.accessToken);
    }
}
