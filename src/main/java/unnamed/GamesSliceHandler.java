/*
 * Fetches a JSON array from a URL given by the caller and returns it as the result type T.
 * buildRequest uses sliceUrl unchanged with no parameters and takes headers, timeout, extra and
 * retry count from overridable hooks. parseBytes decodes the body and passes the array to
 * parseJson.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GamesSliceHandler<T> extends ErrorReportingHandler<T> {

	private String sliceUrl;

	public GamesSliceHandler(String sliceUrl, ResponseCallback callback) {
		super(null, callback);
		this.sliceUrl = sliceUrl;
	}

	@Override
	protected RequestData buildRequest() {

		Map<String, String> headers = getHeaders();
		int timeout = getTimeout();
		String extra = getExtra();
		int retries = getRetryCount();
		return new RequestData(sliceUrl, 0, null, headers, timeout, extra, retries);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T parseBytes(byte[] data, String channel) throws JSONException {

		String content = new String(data);
		Logger2.debug("GetGamesSliceHandler", content);
		JSONArray json = new JSONArray(content);
		return parseJson(json);
	}

	@SuppressWarnings("unchecked")
	protected T parseJson(JSONArray json) {
		// The cast is unchecked; unless a subclass converts the array, callers receive the
		// JSONArray itself.
		return (T) json;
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
