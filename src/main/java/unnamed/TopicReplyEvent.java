package unnamed;

/**
 * Payload of TYPE_TOPIC_REPLYED: the reply just sent.
 */
public class TopicReplyEvent {
    public final ReplyInfo reply;

    public TopicReplyEvent(ReplyInfo reply) {
        this.reply = reply;
    }
}
