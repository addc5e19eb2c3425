/*
 * Fetches skill configuration for a given version from the battle server's cli/skill_sources path.
 * The reply is returned as one parsed JSONObject, with no result-code check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkillConfigHandler extends ErrorReportingHandler<JSONObject> {
    /**
     * The initializer value 1 is always replaced by the constructor argument.
     */
    private int version = 1;

    public SkillConfigHandler(int version, ResponseCallback<JSONObject> callback) {
        super(null, callback);
        this.version = version;
    }

    @Override
    protected RequestData buildRequest() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Sent as the sole parameter through NameValuePair's int-taking constructor.
        params.add(new NameValuePair("version", version));
        String baseUrl = NetworkConfig.getBattleServer();
        String url = baseUrl + "/cli/skill_sources";
        Logger2.info(tag, "GetSkillConfigsHandler url = " + url);
        // Type 0, no headers, no body, timeout 10 and 3 retries, all fixed here rather than read
        // from hooks.
        RequestData data = new RequestData(url, 0,
                params, null, 10, null, 3);
        return data;
    }

    @Override
    protected JSONObject parseBytes(byte[] body, String encode) throws JSONException {
        return parseJson(body, encode);
    }

    protected JSONObject parseJson(byte[] body, String encode) throws JSONException {
        // Default charset; encode is ignored, and the reply is logged at debug.
        String responseString = new String(body);
        Logger2.debug(tag, responseString);
        // Non-JSON text throws JSONException to the caller.
        JSONObject json = new JSONObject(responseString);
        return json;
    }
}
