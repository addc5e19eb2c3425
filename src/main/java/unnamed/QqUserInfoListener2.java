/*
 * Stores the QQ profile returned after authorisation into preferences: the nickname (empty if
 * absent), the avatar URL and a gender code. Failures and cancellation are only logged.
 */
package unnamed;

import com.valnetec.coco.app.CocoApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener2 implements IUiListener {
    final QqAuthListener parent;

    QqUserInfoListener2(QqAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject userInfo = (JSONObject) response;
        Logger2.debug(parent.activity.tag, "qq成功获取到用户信息:" + userInfo);
        String nick = JsonUtils.getString(userInfo, "nickname", "");
        String gender = JsonUtils.getString(userInfo, "gender", "男");
        // The avatar stays null unless the response has figureurl; it is then read from
        // figureurl_qq_2, or empty if that key is missing. A null avatar is still written to
        // preferences.
        String headImgUrl = null;
        if (userInfo.has("figureurl")) {
            headImgUrl = JsonUtils.getString(userInfo, "figureurl_qq_2", "");

        }
        PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_NICK_NAME", nick);
        PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_NICK_HEADER_IMG", headImgUrl);
        // A missing gender defaults to 男 and so maps to 1; any other value maps to 2.
        if (gender.equals("男")) {
            PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_GENDER", "1");
        } else {
            PreferenceStore.getInstance(CocoApplication.getInstance()).put("AUTH_GENDER", "2");
        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger2.error(parent.activity.tag, "QQ成功获取用户信息出错，原因:" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        Logger2.info(parent.activity.tag, "取消QQ获取用户信息");
    }
}
