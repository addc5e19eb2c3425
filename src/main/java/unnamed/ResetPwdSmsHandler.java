/*
 * Requests a password-reset SMS for a phone number under action reset_pwd_sms. It adds the
 * platform name as app only when that name is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResetPwdSmsHandler extends SignedRequestHandler {
	private String phoneNumber;

	public ResetPwdSmsHandler(String phoneNumber, ResponseCallback callback) {
		super(null, callback);
		this.phoneNumber = phoneNumber;

	}

	@Override
	protected Object parseJson(JSONObject json) {
		int result = JsonUtils.optInt(json, "result", -1);
		String reason = JsonUtils.optString(json, "reason");
		// The reply's result and reason always go to fail, and the whole reply object is returned
		// as the data.
		fail(result, reason);

		return json;
	}

	@Override
	protected String getAction() {
		return "reset_pwd_sms";
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new NameValuePair("phone_number", phoneNumber));
		String tag = PlatformUtils.getPlatformName();
		// Unlike AppOpenHandler, which always sends app, this omits an empty platform name.
		if (!TextUtils.isEmpty(tag)) {
			params.add(new NameValuePair("app", tag));
		}
		return params;
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

}
