/*
 * Handles QQ authorisation results on the login screen. onComplete rejects a null or empty
 * response, then handleAuthResponse reads ret. On 0 it loads the token, expiry and openid into the
 * activity's Tencent instance and saves the auth type, openid and token to preferences. It then
 * requests the QQ profile through QqUserInfoListener2 and starts a third-party login. The error
 * and cancel callbacks only log, dismiss the loading indicator and show a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Qq授权监听器
 */
public class QqAuthListener implements IUiListener {

    final RegistLoginActivity activity;

    public QqAuthListener(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        ToastDialogUtil.dismissLoading();
        // The cast assumes the SDK delivers a JSONObject; a null response passes the cast and is
        // caught by the check below.
        JSONObject json = (JSONObject) response;
        Logger2.info(activity.tag, "QQ授权onComplete返回:" + json);
        if (json == null || json.length() == 0) {
            ToastDialogUtil.showToast("返回为空-登录失败");
            return;
        }
        handleAuthResponse(json);
    }

    public void handleAuthResponse(JSONObject json) {
        try {
            // getInt and getString throw JSONException when a key is absent. Control then goes to
            // the catch block, and every step after that point is skipped.
            int ret = json.getInt("ret");
            if (ret == 0) {
                String accessToken = json.getString("access_token");
                String expiresIn = json.getString("expires_in");
                String openId = json.getString("openid");
                // The SDK instance is updated only when all three values are non-empty, but the
                // preferences below are written either way.
                if (!TextUtils.isEmpty(accessToken) &&
                        !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                    RegistLoginActivity.getTencent(activity).setAccessToken(accessToken, expiresIn);
                    RegistLoginActivity.getTencent(activity).setOpenId(openId);
                }

                // Auth type 2 is stored here. When the profile listener completes, it writes
                // nickname, avatar and gender into the same preferences.
                PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_TYPE", 2);
                PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_OPEN_ID", openId);
                PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_TOKEN", accessToken);

                UserInfo info = new UserInfo(activity, RegistLoginActivity.getTencent(activity).getQQToken());
                QqUserInfoListener2 listener2 = new QqUserInfoListener2(this);
                info.getUserInfo(listener2);

                ToastDialogUtil.showLoadingWithText("", activity);
                Logger2.info(activity.tag, "通过QQ账户尝试第三方登录...");
                // The openid and token are passed with a null code, the reverse of the WeChat
                // path, which passes only the code.
                ServiceLocator2.get(UserManager.class).thirdPartyLogin(
                        RegistLoginActivity.getLoginType(activity),
                        null, openId, accessToken);
            } else {
                Logger2.error(activity.tag, "QQ授权登陆出错,原因:" + json);
                ToastDialogUtil.showToast("QQ授权登陆出错,原因:" + json);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger2.error(activity.tag, "QQ授权出错,原因:" + uiError.errorDetail);
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToast("QQ授权出错,原因:" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        Logger2.info(activity.tag, "取消QQ授权");
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToast("取消QQ授权");
    }
}
