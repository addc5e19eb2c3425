/*
 * Holds the parts of an HTTP request: URL, form parameters, headers, raw body, content type and
 * compression flag. Equality and hashing use only the URL and body.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HttpRequest extends ManagedItem {
    private String url;
    /**
     * Created in the constructor; addParam and getParam also handle null.
     */
    private Map<String, String> params;
    private ArrayList<Header> headers;
    private boolean compressed;
    private byte[] body;
    private String contentType;


    public HttpRequest(String url) {
        this.url = url;
        headers = new ArrayList<Header>();
        params = new HashMap<String, String>();
        // Form encoding is the default until setContentType replaces it.
        contentType = "application/x-www-form-urlencoded";
    }

    public String getUrl() {
        return url;
    }

    public void setContentType(String cType) {
        contentType = cType;
    }

    public void addParam(String key, String value) {
        if (params == null)
            params = new HashMap<String, String>();
        params.put(key, value);
    }

    public void addHeader(Header header) {
        headers.add(header);
    }

    public void setCompressed(boolean compress) {
        this.compressed = compress;
    }

    public void setBody(byte[] data) {
        this.body = data;
    }

    public String getParam(String key) {
        return params == null ? null : params.get(key);
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public ArrayList<Header> getHeaders() {
        // Returns the internal list itself, so any change by the caller alters this request.
        return headers;
    }

    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public boolean equals(Object obj) {
        // Headers, parameters, content type and compression play no part in equality.
        boolean result = true;

        if (this == obj)
            result = true;

        else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final HttpRequest other = (HttpRequest) obj;
            // Bodies are compared by content, and two null bodies are equal.
            if (body == null) {
                if (other.body != null)
                    return false;
            } else if (!Arrays.equals(body, other.body))
                return false;
            if (url == null) {
                if (other.url != null)
                    result = false;
            } else if (!url.equals(other.url))
                result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;


        // Example: with no body the result is 31 + url hash; with one it is 31 + body hash +
        // url hash.
        result = prime * result + Arrays.hashCode(body);


        // Uses the same two fields as equals, so equal requests get equal hashes.
        result = result + ((url == null) ? 0 : url.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return String.format("Url : %s,HttpHeader: %s", getUrl(), getHeaders());
    }


}
