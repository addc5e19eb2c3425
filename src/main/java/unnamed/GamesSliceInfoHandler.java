/*
 * Fetches games_slice_info from the game server and returns the reply as type T. buildRequest
 * appends the private, fixed path to the game server address and takes parameters, headers,
 * timeout, extra and retries from protected hooks, so subclasses can change all but the address.
 * parseBytes expects a JSON object and hands it to parseJson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesSliceInfoHandler<T> extends ErrorReportingHandler<T> {

	public GamesSliceInfoHandler(ResponseCallback callback) {
		super(null, callback);
	}

	@Override
	protected RequestData buildRequest() {

		StringBuffer sb = new StringBuffer();
		sb.append(getBaseUrlPrefix());
		String apiName = getApiName();
		// getApiName is private and constant, so the slash is always added and the URL is the game
		// server address plus /games_slice_info.
		if (!TextUtils.isEmpty(apiName)) {
			sb.append("/").append(apiName);
		}

		List<NameValuePair> params = buildParams();
		Map<String, String> headers = getHeaders();
		int timeout = getTimeout();
		String extra = getExtra();
		int retries = getRetryCount();
		return new RequestData(sb.toString(), 0, params, headers, timeout, extra, retries);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T parseBytes(byte[] data, String channel) throws JSONException {

		String content = new String(data);
		Logger2.debug("GetGamesSliceInfoHandler", content);
		JSONObject json = new JSONObject(content);
		return parseJson(json);
	}

	@SuppressWarnings("unchecked")
	protected T parseJson(JSONObject json) {
		// Without an override, T is simply the parsed JSONObject.
		return (T) json;
	}

	private String getBaseUrlPrefix() {
		return NetworkConfig.getGameServer();
	}

	private String getApiName() {
		return "games_slice_info";
	}

	protected List<NameValuePair> buildParams() {
		return new ArrayList<NameValuePair>();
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
