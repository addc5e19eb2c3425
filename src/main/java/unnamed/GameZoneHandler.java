/*
 * Asks the game server's game_servers endpoint, through EncryptedRequestHandler, about one game.
 * It sends only game_id and returns the reply JSON unchanged.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameZoneHandler extends EncryptedRequestHandler {

	private int gameId;

	public GameZoneHandler(int game_id, ResponseCallback callback) {
		super(null, callback);
		this.gameId = game_id;
	}

	@Override
	protected JSONObject buildPostBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("game_id", gameId);
		} catch (JSONException e) {
			// A failed put is only logged; the empty object is still returned as the body.
			Logger2.error(tag, "get Game Zone PostJSONObiect JSONException", e);
		}
		return jsonObject;
	}

	@Override
	protected Object parseJson(JSONObject json) {
		return json;
	}

	@Override
	protected String getBaseUrl() {
		return NetworkConfig.getGameServer();
	}

	@Override
	protected String getEndpoint() {
		return "game_servers";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}
}
