/*
 * Requests the dns endpoint under the configured DNS base URL, with an empty parameter list and no
 * headers, and returns the reply parsed as one JSON object. getEndpoint, getParams and getHeaders
 * are protected hooks that buildRequest reads, so a subclass can change the path or the parameters
 * without rebuilding the request itself.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsHandler extends ErrorReportingHandler<JSONObject> {

    public DnsHandler(ResponseCallback<JSONObject> callback) {
        super(null, callback);
    }

    @Override
    protected RequestData buildRequest() {
        StringBuffer urlBuilder = new StringBuffer();
        String baseUrl = NetworkConfig.getDnsUrl();
        urlBuilder.append(baseUrl);
        String action = getEndpoint();
        // The slash is added only for a non-empty endpoint, so an override returning null or ""
        // yields the bare base URL.
        if (! TextUtils.isEmpty(action)) {
            urlBuilder.append("/");
            urlBuilder.append(action);
        }
        List<NameValuePair> params = getParams();
        Map<String, String> requestHeaders = getHeaders();
        int timeout = 10;
        int retry = 3;
        String urlString = urlBuilder.toString();
        // Type 1 request, timeout 10, 3 retries, no body.
        RequestData data = new RequestData(urlString, 1,
                params, requestHeaders, timeout, null, retry);
        return data;
    }

    @Override
    protected JSONObject parseBytes(byte[] body, String encode) throws JSONException {
        return parseJson(body, encode);
    }

    protected JSONObject parseJson(byte[] body, String encode) throws JSONException {
        // Uses the default charset and ignores encode; the whole body is logged at info before
        // parsing.
        String responseString = new String(body);
        Logger2.info(tag, responseString);
        // Non-JSON text throws JSONException, which propagates out of parseBytes.
        JSONObject json = new JSONObject(responseString);
        return json;
    }

    protected String getEndpoint() {
        return "dns";
    }

    protected List<NameValuePair> getParams() {
        // A fresh empty list on each call, so buildRequest gets no query parameters.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    protected Map<String, String> getHeaders() {
        return null;
    }
}
