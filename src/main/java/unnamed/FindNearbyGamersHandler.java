/*
 * Requests a page of nearby users from the contact server's cli/nearby_users endpoint through
 * EncryptedRequestHandler. That base class takes the body from buildPostBody and the address from
 * getBaseUrl and getEndpoint. The reply is passed back unchanged as a JSON object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindNearbyGamersHandler extends EncryptedRequestHandler {

	private int pageSize;

	private double longitude;

	private double latitude;

	private int sexFilter;

	private int gameIntersection;

	public FindNearbyGamersHandler(int pageSize, double longitude,
			double latitude, int sexFilter, int gameIntersection,
			ResponseCallback callback) {
		super(null, callback);
		this.pageSize = pageSize;
		this.longitude = longitude;
		this.latitude = latitude;
		this.sexFilter = sexFilter;
		this.gameIntersection = gameIntersection;
	}

	@Override
	protected JSONObject buildPostBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page_size", pageSize);
			jsonObject.put("lng", longitude);
			jsonObject.put("lat", latitude);
			jsonObject.put("sex", sexFilter);
			jsonObject.put("game_intersection", gameIntersection);

		} catch (JSONException e) {
			// org.json rejects NaN and infinite doubles, so a bad longitude stops the filling
			// here. The error is only logged and the partial object is still sent; for example, a
			// NaN longitude leaves only page_size.
			Logger2.error(tag, "FindNearByGCHandler getPostJSONObiect JSONException",
					e);
		}
		return jsonObject;
	}

	@Override
	protected Object parseJson(JSONObject json) {
		return json;
	}

	@Override
	protected String getBaseUrl() {
		return NetworkConfig.getContactServer();
	}

	@Override
	protected String getEndpoint() {
		return "cli/nearby_users";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}
}
