package unnamed;

import java.util.List;

import org.apache.http.Header;

/**
 * HTTP response body and headers, with a cached flag.
 */
public class HttpResult {

    private String content;

    /**
     * No setter is shown, so this stays null unless assigned within the class.
     */
    private List<Header> headers;

    /** 是否是缓存 */
    private boolean isCached;

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the headers
     */
    public List<Header> getHeaders() {
        return headers;
    }

    /**
     * @return the isCached
     */
    public boolean isCached() {
        return isCached;
    }

}
