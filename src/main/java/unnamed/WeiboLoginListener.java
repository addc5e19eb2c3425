/*
 * Receives Weibo authorization outcomes for the login activity. On success, the token parsed from
 * the returned bundle is stored on the activity before callWeiboAuthComplete runs; on an error or
 * a cancel, the loading dialog is dismissed and a toast is shown.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.coco.activity.LoginActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginListener implements WeiboAuthListener {
    final LoginActivity activity;

    public WeiboLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(Bundle bundle) {
        // Success does not dismiss the loading dialog here, unlike the error and cancel paths.
        LoginActivity.setWeiboToken(this.activity, Oauth2AccessToken.parseAccessToken(bundle));
        Logger2.i("LoginActivity", "sina 授权onComplete返回");
        ToastDialogUtil.showToast("成功授权sina微博");
        LoginActivity.callWeiboAuthComplete(this.activity);
    }

    @Override
    public void onWeiboException(WeiboException weiboException) {
        ToastDialogUtil.dismissLoading();
        Logger2.i("LoginActivity", "微博授权出现异常");
        ToastDialogUtil.showToast("sina授权出错......,原因:" + weiboException.getMessage());
    }

    @Override
    public void onCancel() {
        ToastDialogUtil.dismissLoading();
        Logger2.i("LoginActivity", "取消微博授权");
        ToastDialogUtil.showToast("取消sina授权");
    }
}
