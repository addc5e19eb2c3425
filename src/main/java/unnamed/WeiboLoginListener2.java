/*
 * Receives the Sina Weibo authorization outcome for RegistLoginActivity. On completion the token
 * is parsed from the returned Bundle, stored in the activity, and
 * RegistLoginActivity.invokeSinaAuthComplete continues; an error or a cancel only dismisses the
 * loading dialog, logs and shows a toast.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginListener2 implements WeiboAuthListener {
    final RegistLoginActivity activity;

    public WeiboLoginListener2(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // The token is set on the activity before invokeSinaAuthComplete is called.
        RegistLoginActivity.setAccessToken(this.activity, accessToken);
        Logger2.info(this.activity.tag, "sina 授权onComplete返回");
        ToastDialogUtil.showToast("成功授权sina微博");
        RegistLoginActivity.invokeSinaAuthComplete(this.activity);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // No token is stored on this path.
        ToastDialogUtil.dismissLoading();
        Logger2.error(this.activity.tag, "微博授权出现异常");
        ToastDialogUtil.showToast("sina授权出错......,原因:" + e.getMessage());
    }

    @Override
    public void onCancel() {
        ToastDialogUtil.dismissLoading();
        Logger2.info(this.activity.tag, "取消微博授权");
        ToastDialogUtil.showToast("取消sina授权");
    }
}
