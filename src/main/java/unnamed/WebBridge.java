/*
 * String-keyed bridge: runs a named script, tests names and urls, dispatches a url, reads values
 * and resets.
 */
package unnamed;

public interface WebBridge extends BaseCallback {
    void invokeAll();
    void evaluateScript(String name, String script);
    boolean isEnabled(String name);
    boolean canHandle(String url);
    int countMatches(String text);
    void dispatchUrl(String url);
    String readValue(String key);
    void reset();
}
