/*
 * Sets a new password under action reset_pwd, sending uid, token and pwd through
 * SignedRequestHandler. These match the uid and token keys that ResetPwdVerifyHandler returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResetPwdHandler extends SignedRequestHandler {

	private final int uid;
	private final String token;
	private final String newPassword;

	public ResetPwdHandler(int uid, String token, String newPassword,
			ResponseCallback callback) {
		super(null, callback);
		this.uid = uid;
		this.token = token;
		this.newPassword = newPassword;

	}

	@Override
	protected Object parseJson(JSONObject json) {
		int result = JsonUtils.optInt(json, "result", -1);
		String reason = JsonUtils.optString(json, "reason");
		// fail receives the result and reason for every reply, including result 0 and a missing
		// result read as -1, and no data is returned.
		fail(result, reason);

		return null;
	}

	@Override
	protected String getAction() {
		return "reset_pwd";
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("uid", uid));
		params.add(new NameValuePair("token", token));
		params.add(new NameValuePair("pwd", newPassword));

		return params;
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

}
