/*
 * Template for unencrypted form requests: buildRequest is final and assembles the URL from
 * getBaseUrl plus the subclass's action. It collects parameters, headers, body, timeout and
 * retries from overridable hooks and creates a type 1 RequestData. parseBytes turns the reply into
 * a JSONObject and passes it to the subclass's parseJson. The hooks are read each time
 * buildRequest runs, so fields that feed them must be set before the request is sent.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain form request: base url plus action, JSON response.
 */
public abstract class SignedRequestHandler<T> extends ErrorReportingHandler<T> {

    public SignedRequestHandler(Handler handler, ResponseCallback<T> callback) {
        super(handler, callback);
    }

    @Override
    protected final RequestData buildRequest() {
        StringBuffer urlBuilder = new StringBuffer();
        String baseUrl = getBaseUrl();
        urlBuilder.append(baseUrl);
        String action = getAction();
        // The slash is appended only for a non-empty action; for example base B with action
        // reg_sms gives B/reg_sms, and a null action gives just B.
        if (! TextUtils.isEmpty(action)) {
            urlBuilder.append("/");
            urlBuilder.append(action);
        }
        List<NameValuePair> params = getParams();
        Map<String, String> requestHeaders = getHeaders();
        int timeout = getTimeout();
        String requestBody = getBody();
        int retry = getRetries();
        String urlStriing = urlBuilder.toString();
        // Type 1, with defaults of timeout 10, no body and 3 retries unless a subclass overrides
        // the hooks.
        RequestData data = new RequestData(urlStriing, 1,
                params, requestHeaders, timeout, requestBody, retry);
        return data;
    }

    @Override
    protected T parseBytes(byte[] body, String encode) throws JSONException {
        // Uses the default charset and ignores encode; the full reply is logged at info.
        String responseString = new String(body);
        Logger2.info(tag, responseString);
        // A non-JSON reply throws JSONException here, before parseJson runs.
        JSONObject json = new JSONObject(responseString);
        return parseJson(json);
    }

    /**
     * Defaults to the login server; a subclass can point elsewhere by overriding this.
     */
    protected String getBaseUrl() {
        return NetworkConfig.getLoginServerUrl();
    }

    protected String getBody() {
        return null;
    }

    protected int getTimeout() {
        return 10;
    }

    protected int getRetries() {
        return 3;
    }

    protected abstract T parseJson(JSONObject jsonResult);

    protected abstract String getAction();

    protected abstract List<NameValuePair> getParams();

    protected abstract Map<String, String> getHeaders();
}
