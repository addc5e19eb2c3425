package unnamed;

/**
 * Stand-in for the Xiaomi push SDK's message (the SDK is not available here): its topic or alias
 * and its content.
 */
public class PushMessage {
    private String topic;
    private String alias;
    private String content;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "PushMessage{topic=" + topic + ", alias=" + alias + ", content=" + content + "}";
    }
}
