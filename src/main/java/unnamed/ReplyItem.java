package unnamed;

/**
 * One of my replies, as the "my replies" list shows it: the reply and the topic it went to.
 */
public class ReplyItem {
    public int replyId;
    public int topicId;
    public int teamId;
    public String content;
    public String topicTitle;
    public long createTime;
}
