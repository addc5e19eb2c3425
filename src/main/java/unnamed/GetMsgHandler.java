/*
 * Requests messages between two version numbers from the message server's cli/get_msg endpoint.
 * The body holds the current account's uid, a qid chosen from qidType, and the version range.
 * qidType "3" also sends rl_id.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMsgHandler extends EncryptedRequestHandler {

	private int startVersion;
	private int endVersion;
	private int rlId;
	private String qidType;

	public GetMsgHandler(ResponseCallback callback, int startVersion,int endVersion,int rlId) {
		// Routes through the String constructor with qidType "0". That value matches none of the
		// named cases, so the body's qid becomes rlId.
		this(callback, startVersion,endVersion, "0");
		this.rlId = rlId;
	}

	public GetMsgHandler(ResponseCallback callback, int startVersion,int endVersion,
			String qidType) {
		super(null, callback);
		this.startVersion = startVersion;
		this.endVersion = endVersion;
		this.qidType = qidType;
	}

	public GetMsgHandler(ResponseCallback callback, int startVersion,int endVersion,
			String qidType,int rlId) {
		this(callback, startVersion,endVersion, qidType);
		this.rlId = rlId;
	}

	@Override
	protected JSONObject buildPostBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Requires a current account, since getUid is called on it directly.
			jsonObject.put("uid", ServiceLocator2.get(UserManager.class).getCurrentAccount().getUid());
			if ("2".equals(qidType)) {
				jsonObject.put("qid", "2");
			}else if ("3".equals(qidType)) {
				jsonObject.put("qid", "3");
				// For qidType "3" with rlId 7, the body holds qid "3" and rl_id 7.
				jsonObject.put("rl_id", rlId);
			}else if ("4".equals(qidType)) {
				jsonObject.put("qid", "4");
			}else if ("1".equals(qidType)) {
				jsonObject.put("qid", "1");
			}else{
				// Any other qidType, including "0" and null, sends rlId as a number; for example,
				// rlId 5 gives qid 5, and the four-argument constructor leaves rlId at 0.
				jsonObject.put("qid", rlId);	
			}
			jsonObject.put("start_version", startVersion);
			jsonObject.put("end_version", endVersion);
		} catch (JSONException e) {
			Logger2.error(tag, "getPostJSONObiect JSONException", e);
		}
		return jsonObject;
	}

	@Override
	protected Object parseJson(JSONObject json) {
		return json;
	}

	@Override
	protected String getBaseUrl() {
		return NetworkConfig.getMessageServer();
	}

	@Override
	protected String getEndpoint() {
		return "cli/get_msg";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

}
