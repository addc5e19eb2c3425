/*
 * Sends a feedback record of type, id, data and reason to the feedback server's feedback endpoint
 * as an encrypted JSON body. Whether the call succeeded shows only in the reply's result code,
 * checked by EncryptedRequestHandler. parseJson returns null, so a successful callback carries no
 * value.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackHandler extends EncryptedRequestHandler<Object> {
    private final int type;
    private final int id;
    private final String data;
    private final String reason;

    public FeedbackHandler(int type, int id, String data, String reason, ResponseCallback<Object> callback) {
        super(null, callback);
        this.type = type;
        this.id = id;
        this.data = data;
        this.reason = reason;
    }

    @Override
    protected Object parseJson(JSONObject jsonResult) {
        // Success carries no payload; failures are reported through fail in the base class.
        return null;
    }

    @Override
    protected JSONObject buildPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("id", id);
            // org.json's put with a null value removes the key, so a null data or reason is simply
            // absent from the body.
            jsonObject.put("data", data);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            // Any JSONException is logged, and whatever fields were already added are still sent.
            Logger2.debug(tag, "getPostJSONObiect JSONException", e);
        }
        return jsonObject;
    }

    @Override
    protected String getBaseUrl() {
        return NetworkConfig.getFeedbackServer();
    }

    @Override
    protected String getEndpoint() {
        return "feedback";
    }

    @Override
    protected Map<String, String> getHeaders() {
        return null;
    }
}
