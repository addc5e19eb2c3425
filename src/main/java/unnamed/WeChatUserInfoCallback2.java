/*
 * Fills the registration form from a user-info JSON reply. Only code 0 with a non-null object
 * lacking "errcode" is applied. Every failure is only logged: the form is left as it was and
 * nothing is shown to the user.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.RegisterUserInfoActivity;

import org.json.JSONObject;

public class WeChatUserInfoCallback2 extends ResultCallback3 {
    final RegisterUserInfoActivity activity;

    public WeChatUserInfoCallback2(RegisterUserInfoActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        final JSONObject userInfo = (JSONObject)data;
        handleUserInfo(code, msg, userInfo);
    }

    public void handleUserInfo(int code, String msg, JSONObject data) {
        if (code == 0) {
            if (data != null) {
                if (data.has("errcode")) {//说明接口返回错误
                    Logger2.error("RegisterUserInfoActivity", "微信授权获取用户信息失败,原因：" + data);
                } else {
                    // Missing fields fall back to an empty avatar URL, gender 1 and an empty
                    // nickname.
                    RegisterUserInfoActivity.setAvatarUrl(activity, JsonUtils.getValue(data, "headimgurl", ""));
                    RegisterUserInfoActivity.setGender(activity, JsonUtils.getValue(data, "sex", 1));
                    RegisterUserInfoActivity.setNickName(activity, JsonUtils.getValue(data, "nickname", ""));
                    // Gender 1 calls callSelectMale; any other value, such as 2 or 0, calls
                    // callSelectFemale.
                    if (RegisterUserInfoActivity.getGender(activity) == 1) {
                        RegisterUserInfoActivity.callSelectMale(activity);
                    } else {
                        RegisterUserInfoActivity.callSelectFemale(activity);
                    }

                    // The nickname box is filled only when the activity returns one. For a
                    // non-empty name the cursor is moved to its end, so typing continues after the
                    // name.
                    if (RegisterUserInfoActivity.getNickNameInput(activity) != null) {
                        RegisterUserInfoActivity.getNickNameInput(activity).setText(RegisterUserInfoActivity.getNickName(activity));
                        if (!TextUtils.isEmpty(RegisterUserInfoActivity.getNickName(activity))) {
                            RegisterUserInfoActivity.getNickNameInput(activity).setSelection(RegisterUserInfoActivity.getNickNameInput(activity).length());
                        }
                    }
                    // Loads the stored avatar URL into the avatar view, with a drawable resource
                    // as the placeholder.
                    ImageLoadHelper.displayThumbnail(RegisterUserInfoActivity.getAvatarUrl(activity), RegisterUserInfoActivity.getAvatarImage(activity), 2130838347);
                }
            } else {
                Logger2.error("RegisterUserInfoActivity", "微信获取授权用户信息时data是空");
            }
        } else {
            Logger2.error("RegisterUserInfoActivity", "微信获取授权用户信息时出错，原因:" + "code=" + code + "msg=" + msg);
        }
    }
}
