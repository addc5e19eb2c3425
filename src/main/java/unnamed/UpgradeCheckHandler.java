/*
 * Queries the upgrade server with the channel id, device id and version code, and returns the
 * reply as type T. buildRequest is final and always uses getHost plus /upgrade. Subclasses can
 * change the host and the other hooks, but not the path or how the request is assembled.
 * parseBytes expects a JSON object and passes it to parseJson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeCheckHandler<T> extends ErrorReportingHandler<T> {
	private String channelId;
	private String deviceId;
	private int versionCode;

	public UpgradeCheckHandler(String channelId, String deviceId,
			int versionCode, ResponseCallback<T> callback) {
		super(null, callback);
		this.channelId = channelId;
		this.deviceId = deviceId;
		this.versionCode = versionCode;

	}

	@Override
	protected final RequestData buildRequest() {

		StringBuffer sb = new StringBuffer();
		sb.append(getHost());
		String pathSegment = getPathSegment();
		// The path segment is private and non-empty, so for a host h the URL is always h/upgrade.
		if (!TextUtils.isEmpty(pathSegment)) {
			sb.append("/").append(pathSegment);
		}

		List<NameValuePair> params = buildParams();
		Map<String, String> headers = getHeaders();
		int timeout = getTimeout();
		String extra = getExtra();
		int retries = getRetryCount();
		// Passes 0 as the second argument, with timeout 10 and 3 retries unless those hooks are
		// overridden.
		return new RequestData(sb.toString(), 0, params, headers, timeout,
				extra, retries);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T parseBytes(byte[] data, String channel) throws JSONException {

		String content = new String(data);
		Logger2.debug("CoCoAppVersionHandler", content);
		JSONObject json = new JSONObject(content);
		return parseJson(json);
	}

	@SuppressWarnings("unchecked")
	protected T parseJson(JSONObject json) {
		// Without an override, T is the raw JSONObject; the cast is unchecked.
		return (T) json;
	}

	protected String getHost() {
		return NetworkConfig.getAppUpgradeServer();
	}

	private String getPathSegment() {
		return "upgrade";
	}

	protected List<NameValuePair> buildParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		NameValuePair np = new NameValuePair("chid", channelId);
		params.add(np);

		np = new NameValuePair("devid", deviceId);
		params.add(np);

		// The version code is sent as an int, not a string.
		np = new NameValuePair("version", versionCode);
		params.add(np);

		return params;
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

	protected String getExtra() {
		return null;
	}

	protected int getTimeout() {
		return 10;
	}

	protected int getRetryCount() {
		return 3;
	}

}
