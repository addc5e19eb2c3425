/*
 * Fetches a WeChat user's profile from the fixed sns/userinfo endpoint with an access token and
 * open id, and returns the reply as a JSONObject. buildRequest joins that URL with parameters,
 * headers, timeout, body and retries from protected hooks. parseBytes decodes the reply through
 * parseContent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WxUserInfoHandler extends BaseWxRequest {

	private String accessToken;
	private String openId;

	public WxUserInfoHandler(String accessToken, String openId,
			ResponseCallback<JSONObject> callback) {

		super(null, callback);
		this.accessToken = accessToken;
		this.openId = openId;
	}

	@Override
	protected RequestData buildRequest() {

		String url = "https://api.weixin.qq.com/sns/userinfo";
		List<NameValuePair> params = buildParams();
		Map<String, String> headers = getHeaders();
		int timeout = getTimeout();
		String body = getBody();
		int retries = getRetryCount();
		// By default this passes 0 as the second argument, no headers or body, timeout 10 and 3
		// retries.
		return new RequestData(url, 0, params, headers, timeout, body, retries);
	}

	@Override
	protected Object parseBytes(byte[] data, String set)
			throws JSONException {
		return parseContent(data, set);
	}

	protected List<NameValuePair> buildParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair np = new NameValuePair("access_token", accessToken);
		params.add(np);

		np = new NameValuePair("openid", openId);
		params.add(np);

		return params;
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

	protected String getBody() {
		return null;
	}

	protected int getTimeout() {
		return 10;
	}

	protected int getRetryCount() {
		return 3;
	}

	protected JSONObject parseContent(byte[] data, String set)
			throws JSONException {

		// Decoded with the platform default charset; a reply that is not a JSON object throws
		// JSONException.
		String content = new String(data);
		Logger2.debug("WXAuthUserDetailHandler", content);
		return new JSONObject(content);
	}
}
