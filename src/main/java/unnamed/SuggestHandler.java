/*
 * Posts user feedback to the feedback server's suggest endpoint through EncryptedRequestHandler.
 * The body holds the feedback type, its text and an images string.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestHandler extends EncryptedRequestHandler {

	private int feedbackType;
	private String feedbackData;
	private String feedbackImages;

	public SuggestHandler(int type, String data, String images,
			ResponseCallback callback) {
		super(null, callback);
		this.feedbackType = type;
		this.feedbackData = data;
		this.feedbackImages = images;
	}

	@Override
	protected JSONObject buildPostBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", feedbackType);
			jsonObject.put("data", feedbackData);
			jsonObject.put("images", feedbackImages);
		} catch (JSONException e) {
			// The error is only logged; the partly filled object is still sent.
			Logger2.info(tag, "提供反馈是，Json返回错误");

		}
		return jsonObject;

	}

	@Override
	protected Object parseJson(JSONObject json) {
		// The reply is not read; every response yields null as data.
		return null;
	}

	@Override
	protected String getBaseUrl() {

		return NetworkConfig.getFeedbackServer();
	}

	@Override
	protected String getEndpoint() {
		return "suggest";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

}
