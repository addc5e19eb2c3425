/*
 * Registers a new account through SignedRequestHandler under action register, with the parameters
 * from getParams and a single try. One constructor serves sign-up by SMS code and password, the
 * other sign-up with a third-party token; thirdPartyType being zero or not selects the mode. On
 * success, parseResult fills the AccountInfo given to the constructor with the returned profile
 * and tokens and hands back that same object.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RegisterHandler extends SignedRequestHandler {

	private AccountInfo user;
	private String smsCode;
	private String password;

	/**
	 * Zero selects the SMS path. The SMS constructor leaves it at zero, while the third-party
	 * constructor leaves smsCode and password null.
	 */
	private int thirdPartyType = 0;
	private String thirdToken;

	private String inviteCode;

	public RegisterHandler(AccountInfo user, int thirdPartyType,
			String thirdToken, String inviteCode,
			ResponseCallback<AccountInfo> callback) {
		super(null, callback);
		this.user = user;
		this.thirdPartyType = thirdPartyType;
		this.thirdToken = thirdToken;
		this.inviteCode = inviteCode;
	}

	public RegisterHandler(AccountInfo user, String smsCode, String password,
			String inviteCode, ResponseCallback<AccountInfo> callback) {
		super(null, callback);
		this.user = user;
		this.smsCode = smsCode;
		this.password = password;
		this.inviteCode = inviteCode;

	}

	@Override
	protected Object parseJson(JSONObject json) {
		return parseResult(json);
	}

	protected AccountInfo parseResult(JSONObject json) {
		int result = JsonUtils.optInt(json, "result", -1);
		String reason = JsonUtils.optString(json, "reason");
		AccountInfo rt = null;
		// Only result 0 changes user. Otherwise the object stays as passed in, fail gets the code
		// and reason, and null is returned.
		if (result == 0) {
			// Missing numeric fields default to -1; for example, a reply without sex sets user.sex
			// to -1.
			user.uid = JsonUtils.optInt(json, "uid", -1);
			user.id = JsonUtils.optString(json, "id");
			user.nickname = JsonUtils.optString(json, "nickname");
			user.headImgUrl = JsonUtils.optString(json, "headimgurl");
			user.city = JsonUtils.optString(json, "city");
			user.sign = JsonUtils.optString(json, "sign");
			user.sex = JsonUtils.optInt(json, "sex", -1);
			user.phoneNumber = JsonUtils.optString(json, "phone_number");
			user.unique = JsonUtils.optString(json, "unique");
			user.loginSign = JsonUtils.optString(json, "login_sign");
			user.loginTs = JsonUtils.optLong(json, "login_ts", (long) -1);
			user.ldListStr = JsonUtils.optString(json, "ld_list");

			user.autoLoginToken = JsonUtils.optString(json, "auto_login_token");
			user.publicToken = JsonUtils.optString(json, "token");
			user.publicTokenTs = JsonUtils.optLong(json, "ts", (long) -1);

			rt = user;
		} else {
			fail(result, reason);
		}
		return rt;
	}

	@Override
	protected String getAction() {
		return "register";
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("phone_number", user.phoneNumber));

		// Both are added even in third-party mode, where they are null.
		params.add(new NameValuePair("code", smsCode));
		params.add(new NameValuePair("pwd", password));
		params.add(new NameValuePair("nickname", user.nickname));

		// A profile image is sent only for SMS sign-up, and only when its URL is non-empty.
		if (thirdPartyType == 0) {
			if (!TextUtils.isEmpty(user.getHeadImgUrl())) {
				params.add(new NameValuePair("headimgurl", user.headImgUrl));
			}
		}
		params.add(new NameValuePair("birthdate", user.birthdate));
		params.add(new NameValuePair("sex", user.sex));
		params.add(new NameValuePair("city", user.city));
		params.add(new NameValuePair("sign", user.sign));

		params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
		params.add(new NameValuePair("client_type", "android"));
		params.add(new NameValuePair("channel", AppUtils.getChannel()));

		if (thirdPartyType != 0) {

			// The open id comes from stored preferences; if none is stored, the key name itself is
			// sent as the value.
			String openId = PreferenceStore
					.getInstance(CocoCoreApplication.getInstance())
					.getString("AUTH_OPEN_ID", "AUTH_OPEN_ID");
			params.add(new NameValuePair("t_type", thirdPartyType));
			params.add(new NameValuePair("t_token", thirdToken));
			params.add(new NameValuePair("openid", openId));
		}
		// An empty or null invite code is left out entirely.
		if (!TextUtils.isEmpty(inviteCode)) {
			params.add(new NameValuePair("inv_code", inviteCode));
		}

		params.add(new NameValuePair("app", PlatformUtils.getPlatformName()));
		return params;
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

	@Override
	protected int getRetries() {
		// Tries once, where the handlers here that build RequestData themselves pass 3.
		return 1;
	}
}
