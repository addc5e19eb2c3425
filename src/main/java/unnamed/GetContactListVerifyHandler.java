/*
 * Calls cli/get_contact_list_verify on the contact server through EncryptedRequestHandler with no
 * body of its own, since buildPostBody returns null, and passes the reply JSON back unchanged.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class GetContactListVerifyHandler extends EncryptedRequestHandler {

	public GetContactListVerifyHandler(ResponseCallback callback) {
		super(null, callback);
	}

	@Override
	protected JSONObject buildPostBody() {
		return null;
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
		return "cli/get_contact_list_verify";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}
}
