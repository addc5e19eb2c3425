/*
 * Processes the Weibo user-info response for RegistLoginActivity. It parses name,
 * profile_image_url and gender from the JSON, saves them with openId and accessToken under AUTH_
 * keys in PreferenceStore, then posts a WeiboLoginRunnable that reads openId and accessToken from
 * this listener to start the login. A parse failure or a Weibo exception ends with a toast and
 * nothing saved.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class WeiboUserInfoListener implements RequestListener {
    final String accessToken;
    final RegistLoginActivity activity;
    final String openId;

    public WeiboUserInfoListener(RegistLoginActivity activity, String openId, String accessToken) {
        this.activity = activity;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public void onComplete(String response) {
        Logger2.debug(this.activity.tag, "新浪微博返回的授权用户信息:" + response);
        ToastDialogUtil.dismissLoading();
        String string;
        String string2;
        String gender;
        try {
            // getString throws when a key is missing, so a response without name,
            // profile_image_url or gender, or one that is not valid JSON, goes to the catch block
            // and stops before anything is written.
            JSONObject jSONObject = new JSONObject(response);
            string = jSONObject.getString("name");
            string2 = jSONObject.getString("profile_image_url");
            gender = jSONObject.getString("gender");
        } catch (Exception e) {
            ToastDialogUtil.showToast("微博授权获取用户信息时出错,原因:" + e.getMessage());
            Logger2.error(this.activity.tag, "微博授权获取用户信息时出错,原因:" + e.getMessage());
            return;
        }
        // All AUTH_ values are written before the runnable is posted; AUTH_TYPE is set to 3.
        PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_TYPE", 3);
        PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_OPEN_ID", this.openId);
        PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_TOKEN", this.accessToken);
        PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_NICK_NAME", string);
        PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_NICK_HEADER_IMG", string2);
        // Gender maps to AUTH_GENDER: m gives 1, any other non-empty value such as f gives 2, and
        // an empty value also gives 1.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("m")) {
                PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_GENDER", "1");
            } else {
                PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_GENDER", "2");
            }
        } else {
            PreferenceStore.get(CocoApplication.getInstance()).put("AUTH_GENDER", "1");
        }
        CocoApplication.getInstance().post(new WeiboLoginRunnable(this));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastDialogUtil.dismissLoading();
        Logger2.error(this.activity.tag, "微博授权获取用户信息时出错,原因:" + e.getMessage());
        ToastDialogUtil.showToast("微博授权获取用户信息时出错,原因:" + e.getMessage());
    }
}
