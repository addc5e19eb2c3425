/*
 * Checks a password-reset SMS code for a phone number under action reset_pwd_verify. On result 0
 * it returns a map holding uid and token, the two values ResetPwdHandler's constructor takes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResetPwdVerifyHandler extends SignedRequestHandler {

	private String verifyPhoneNumber;
	private String verifyCode;

	@Override
	protected Object parseJson(JSONObject json) {
		return parseVerifyResult(json);
	}

	public ResetPwdVerifyHandler(String verifyPhoneNumber, String verifyCode,
			ResponseCallback<Map<String, Object>> callback) {
		super(null, callback);
		this.verifyPhoneNumber = verifyPhoneNumber;
		this.verifyCode = verifyCode;

	}

	protected Map<String, Object> parseVerifyResult(JSONObject json) {
		int result = JsonUtils.optInt(json, "result", -1);
		String reason = JsonUtils.optString(json, "reason");
		Map<String, Object> rt = null;
		// A missing result reads as -1 and fails; a success reply without uid gives uid -1 in the
		// map.
		if (result == 0) {
			int uid = JsonUtils.optInt(json, "uid", -1);
			String token = JsonUtils.optString(json, "token");
			rt = new HashMap<String, Object>();
			rt.put("uid", uid);
			rt.put("token", token);
		} else {
			fail(result, reason);
		}
		return rt;
	}

	@Override
	protected String getAction() {
		return "reset_pwd_verify";
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new NameValuePair("phone_number", verifyPhoneNumber));
		params.add(new NameValuePair("code", verifyCode));
		return params;
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}
}
