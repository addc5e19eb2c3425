/*
 * Holds one HTTP request's settings as a value object. Each field is set once in the constructor
 * and is only read through the getters.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One HTTP request as a BaseWxRequest builds it: url, method (0 GET, 1 POST), form params,
 * headers, timeout in seconds, raw body and retry count.
 */
public class RequestData {
    private final String url;
    private final int method;
    private final List<NameValuePair> params;
    private final Map<String, String> headers;
    private final int timeout;
    private final String body;
    private final int retries;

    /**
     * Keeps params and headers as the references passed in. Later changes the caller makes to them
     * show through the getters, and null is accepted for any object argument.
     */
    public RequestData(String url, int method, List<NameValuePair> params, Map<String, String> headers,
            int timeout, String body, int retries) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.headers = headers;
        this.timeout = timeout;
        this.body = body;
        this.retries = retries;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getBody() {
        return body;
    }

    public int getRetries() {
        return retries;
    }

    @Override
    public String toString() {
        // Headers, timeout, body and retries are left out, so logged output shows only the url,
        // method and params.
        return "RequestData{url=" + url + ", method=" + method + ", params=" + params + "}";
    }
}
