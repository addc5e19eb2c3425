/*
 * Fills the third registration fragment from an authorized user-info JSON object. Only a zero code
 * with a non-null object that has no errcode key is applied; every other case is just logged.
 * Values are stored on the fragment first and then copied into the gender checks, the nickname
 * field and the avatar image. Each view step is skipped while its views are null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

import org.json.JSONObject;

public class WeChatUserInfoCallback extends ResultCallback3 {
    final RegisterStep3Fragment fragment;

    public WeChatUserInfoCallback(RegisterStep3Fragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        this.handleUserInfo(code, msg, (JSONObject) data);
    }

    public void handleUserInfo(int code, String msg, JSONObject userInfo) {

        if (code == 0) {
            if (userInfo != null) {
                if (userInfo.has("errcode")) {
                    Logger2.info("RegisterStep3Fragment", "微信授权获取用户信息失败,原因：" + userInfo);
                } else {
                    // Missing keys fall back to an empty avatar URL, gender 1 and an empty
                    // nickname.
                    fragment.setAvatarUrl(JsonUtils.optString(userInfo, "headimgurl", ""));
                    fragment.setGender(JsonUtils.optInteger(userInfo, "sex", Integer.valueOf(1)).intValue());
                    fragment.setNickName(JsonUtils.optString(userInfo, "nickname", ""));
                    // Only 1 and 2 count as known genders; any other value, for example 0, is
                    // rewritten to 1 and shown with the male check selected.
                    switch (fragment.getGender()) {
                        case 1:
                            fragment.getMaleCheck().setSelected(true);
                            fragment.getFemaleCheck().setSelected(false);
                            break;
                        case 2:
                            fragment.getMaleCheck().setSelected(false);
                            fragment.getFemaleCheck().setSelected(true);
                            break;
                        default:
                            fragment.setGender(1);
                            fragment.getMaleCheck().setSelected(true);
                            fragment.getFemaleCheck().setSelected(false);
                    }

                    if (fragment.getNickNameEdit() != null) {
                        fragment.getNickNameEdit().setText(fragment.getNickName());
                        // The caret is moved to the end only for a non-empty nickname, so a
                        // 5-character name leaves it at position 5.
                        if (!TextUtils.isEmpty(fragment.getNickName())) {
                            fragment.getNickNameEdit().setSelection(fragment.getNickNameEdit().length());
                        }
                    }

                    if (fragment.getAvatarLayout() != null && fragment.getAvatarImage() != null) {
                        // The placeholder layout is hidden and the loaded image is shown.
                        fragment.getAvatarLayout().setVisibility(View.GONE);
                        fragment.getAvatarImage().setVisibility(View.VISIBLE);
                        ImageLoadHelper.displayThumbnail(fragment.getAvatarUrl(), fragment.getAvatarImage(), 2130838347);
                    }
                }
            } else {
                Logger2.error("RegisterStep3Fragment", "微信获取授权用户信息时data是空");
            }
        } else {
            Logger2.error("RegisterStep3Fragment", "微信获取授权用户信息时出错，原因:code=" + code + "msg=" + msg);
        }

    }
}
