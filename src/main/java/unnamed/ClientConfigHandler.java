/*
 * Fetches one tab of client configuration from the config server's get_client_cfg_by_tab path.
 * buildRequest assembles the URL and the app and tab parameters. parseBytes then unwraps a JSON
 * envelope whose content field is itself JSON array text, and remembers the envelope's time field
 * on the handler. The callback receives that inner array.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfigHandler extends ErrorReportingHandler<JSONArray> {
    private final String appId;
    private final String tab;
    /**
     * Written by parseArray on each successful parse, from the envelope's time field.
     */
    private long lastUpdateTime;

    public ClientConfigHandler(String app, String t, ResponseCallback<JSONArray> callback) {
        super(null, callback);
        this.appId = app;
        this.tab = t;
    }

    @Override
    protected RequestData buildRequest() {
        String baseUrl = NetworkConfig.getConfigServer();
        List<NameValuePair> params = getParams();
        Map<String, String> requestHeaders = getHeaders();
        int timeout = 10;

        int retry = 3;

        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("/cli/get_client_cfg_by_tab");
        String urlStriing = builder.toString();
        // Request type 0 with no body, timeout 10 and 3 retries; the signed handlers pass type 1
        // instead.
        RequestData data = new RequestData(urlStriing, 0,
                params, requestHeaders, timeout, null, retry);
        return data;
    }

    @Override
    protected JSONArray parseBytes(byte[] body, String encode) throws JSONException {
        return parseArray(body, encode);
    }

    protected JSONArray parseArray(byte[] body, String encode) throws JSONException {
        // Decodes with the platform default charset; the encode argument is ignored.
        String responseString = new String(body);
        JSONObject json = new JSONObject(responseString);
        // getLong and getString throw JSONException when time or content is absent, and that
        // exception reaches the caller before any array is built.
        lastUpdateTime = json.getLong("time");
        String content = json.getString("content");
        // content holds array text, so it is parsed a second time; a non-array string throws
        // JSONException.
        JSONArray result = new JSONArray(content);
        return result;
    }

    protected List<NameValuePair> getParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // app is sent only when non-empty, while tab is always added.
        if (!TextUtils.isEmpty(appId))
        params.add(new NameValuePair("app", appId));
        params.add(new NameValuePair("tab", tab));
        return params;
    }

    protected Map<String, String> getHeaders() {
        return null;
    }
}
