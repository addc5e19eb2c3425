package unnamed;

/**
 * Stand-in for the Baidu speech SDK's recognised sentence (the SDK is not available here).
 */
public class SentenceItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
