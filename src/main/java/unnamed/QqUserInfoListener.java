/*
 * Stores QQ profile data from a user-info response in preferences: nickname, avatar address and a
 * gender code. Errors and cancels are only logged and leave the stored values unchanged.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqUserInfoListener implements IUiListener {
    final LoginActivity activity;

    public QqUserInfoListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(Object response) {
        String headerImg;
        JSONObject json = (JSONObject) response;
        Logger2.i("LoginActivity", "qq成功获取到用户信息:" + json);
        String nickname = JsonUtils.getString(json, "nickname", "");
        String gender = JsonUtils.getString(json, "gender", "男");
        // The avatar value is read from figureurl_qq_2 only when figureurl is present; without it
        // null is stored.
        if (json.has("figureurl")) {
            headerImg = JsonUtils.getString(json, "figureurl_qq_2", "");
        } else {
            headerImg = null;
        }
        PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_NICK_NAME", nickname);
        PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_NICK_HEADER_IMG", headerImg);
        // A missing gender defaults to 男, which stores 1; any other value stores 2.
        if (gender.equals("男")) {
            PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_GENDER", "1");
        } else {
            PreferenceStore.getInstance(CocoApplication.getInstance()).putString("AUTH_GENDER", "2");
        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger2.i("LoginActivity", "QQ成功获取用户信息出错，原因:" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Logger2.i("LoginActivity", "取消QQ获取用户信息");
    }
}
