/*
 * Builds the app-open request and parses the reply as one JSON object. buildRequest joins the
 * configured app-open address with the path from getApiName. It takes the list from buildParams
 * and appends the client, channel and platform fields, then packs them with getHeaders into a
 * RequestData. Subclasses can change the request only through those three hooks.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenHandler extends ErrorReportingHandler {
	/**
	 * Sent as client_type on every request; nothing in this class changes it.
	 */
	private String clientType= "android";

	public AppOpenHandler(ResponseCallback callback) {
		super(null, callback);
	}

	@Override
	protected RequestData buildRequest() {

		StringBuffer sb = new StringBuffer();
		sb.append(NetworkConfig.getAppOpenUrl());
		String apiName = getApiName();
		// If an override returns an empty name, the base address is used with no trailing slash.
		if (!TextUtils.isEmpty(apiName)) {
			sb.append("/").append(apiName);
		}

		// buildParams must return a mutable list, because the fixed fields are appended to it; an
		// immutable list would throw UnsupportedOperationException here.
		List<NameValuePair> params = buildParams();
		params.add(new NameValuePair("client_type", clientType));
		params.add(new NameValuePair("client_id", DensityUtil.getClientId()));
		params.add(new NameValuePair("channel", AppUtils.getChannel()));
		Logger2.debug(tag, "channel ==="
				+ AppUtils.getChannel());
		NameValuePair np3 = new NameValuePair("app", PlatformUtils.getPlatformName());
		Logger2.debug(tag, "PlatformName ===" + PlatformUtils.getPlatformName());
		params.add(np3);
		Map<String, String> headers = getHeaders();
		// Passes 1 as the second argument where the constant and slice handlers pass 0; the
		// timeout 10, null extra and 3 retries are fixed.
		return new RequestData(sb.toString(), 1, params, headers, 10, null,
				3);
	}

	@Override
	protected Object parseBytes(byte[] data, String channel) throws JSONException {
		return parseContent(data, channel);
	}

	protected JSONObject parseContent(byte[] data, String channel) throws JSONException {

		// Decodes the body with the platform default charset and logs all of it; a body that is
		// not a JSON object throws JSONException out of parseBytes.
		String content = new String(data);
		Logger2.info(tag, content);
		return new JSONObject(content);
	}

	protected String getApiName() {
		return "app_open";
	}

	protected List<NameValuePair> buildParams() {
		return new ArrayList<NameValuePair>();
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

}
