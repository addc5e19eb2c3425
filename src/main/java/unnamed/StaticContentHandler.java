/*
 * Sends the given content as the body of a type 0 request to a caller-supplied URL. parseBytes
 * ignores the reply bytes and returns the content field, so the callback receives the same string
 * that was sent.
 */
package unnamed;

public class StaticContentHandler extends ErrorReportingHandler<String> {

    public String content;
    private String url;

    public StaticContentHandler(String url, String content, ResponseCallback<String> callback) {
        super(null, callback);
        this.url = url;
        this.content = content;
    }

    @Override
    protected RequestData buildRequest() {
        RequestData data = new RequestData(url, 0,
                null, null, 10, content, 3);
        return data;
    }

    @Override
    protected String parseBytes(byte[] body, String encode) {
        return parseContent(body, encode);
    }

    protected String parseContent(byte[] body, String encode) {
        // body and encode are not read; the result is the stored content.
        return content;
    }
}
