package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply to a topic. replyTo is the reply it answers (0 = the topic itself); the replies that
 * answer this one are its sub-replies. teamId and topicId let a reminder row open the topic.
 */
public class ReplyInfo {
    public int replyId;
    public int topicId;
    public int teamId;
    public int replyTo;
    public String content;
    public ContactInfo author;
    public long createTime;
    /** Title of the replied topic, for the reminder lists. */
    public String topicTitle;
    private List<ReplyInfo> subReplies = new ArrayList<ReplyInfo>();

    public int getReplyId() {
        return replyId;
    }

    public List<ReplyInfo> getSubReplies() {
        return subReplies;
    }

    public void setSubReplies(List<ReplyInfo> subReplies) {
        this.subReplies = subReplies == null ? new ArrayList<ReplyInfo>() : subReplies;
    }

    public String getContent() {
        return content;
    }

    public ContactInfo getAuthor() {
        return author;
    }

    public long getCreateTime() {
        return createTime;
    }
}
