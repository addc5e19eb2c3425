package unnamed;

/**
 * Payload of the topic events (TYPE_TOPIC_ADDED/UPDATED/DELETE/TOP/UNTOP): the topic, or for a
 * deletion only its id.
 */
public class TopicEvent {
    public final int topicId;
    public final int teamId;
    public final TopicInfo topic;

    public TopicEvent(TopicInfo topic) {
        this.topic = topic;
        this.topicId = topic.getTopicId();
        this.teamId = topic.getTeamId();
    }

    public TopicEvent(int topicId, int teamId) {
        this.topic = null;
        this.topicId = topicId;
        this.teamId = teamId;
    }
}
