/*
 * Handles the Weibo SDK's reply to a user info request during login. On success it parses the
 * name, avatar URL and gender from the JSON, stores them with the open id and token in
 * PreferenceStore under AUTH keys, and posts a SinaLoginRunnable. A parse error or an SDK
 * exception only dismisses loading, logs the reason and shows it.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.coco.app.CocoApplication;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class SinaUserInfoListener implements RequestListener {

	final LoginActivity activity;
	final String openId;
	final String token;

	public SinaUserInfoListener(LoginActivity activity, String openId, String token) {
		this.activity = activity;
		this.openId = openId;
		this.token = token;
	}

	@Override
	public void onComplete(String response) {
		Logger2.info("LoginActivity", "新浪微博返回的授权用户信息:" + response);
		ToastDialogUtil.dismissLoading();
		String nick_name;
		String headerImg;
		String gender;
		try {
			// JSONObject.getString throws when a key is missing, so all three keys must be present
			// or nothing is stored.
			JSONObject json = new JSONObject(response);
			nick_name = json.getString("name");
			headerImg = json.getString("profile_image_url");
			gender = json.getString("gender");
		} catch (Exception e) {
			ToastDialogUtil.showToast("微博授权获取用户信息时出错,原因:" + e.getMessage());
			Logger2.error("LoginActivity", "微博授权获取用户信息时出错,原因:" + e.getMessage());
			return;
		}
		PreferenceStore.of(CocoApplication.getInstance()).putInt("AUTH_TYPE", 3);
		PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_OPEN_ID", openId);
		PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_TOKEN", token);
		PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_NICK_NAME", nick_name);
		PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_NICK_HEADER_IMG", headerImg);
		// Gender is stored as "1" for "m" and for an empty value, and as "2" for anything else,
		// such as "f".
		if (!TextUtils.isEmpty(gender)) {
			if (gender.equals("m")) {
				PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_GENDER", "1");
			} else {
				PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_GENDER", "2");
			}
		} else {
			PreferenceStore.of(CocoApplication.getInstance()).putString("AUTH_GENDER", "1");
		}
		CocoApplication.getInstance().post(new SinaLoginRunnable(this));
	}

	@Override
	public void onWeiboException(WeiboException e) {
		ToastDialogUtil.dismissLoading();
		Logger2.error("LoginActivity", "微博授权获取用户信息时出错,原因:" + e.getMessage());
		ToastDialogUtil.showToast("微博授权获取用户信息时出错,原因:" + e.getMessage());
	}

}
