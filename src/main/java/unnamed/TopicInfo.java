package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A topic (帖子) of a team: title, content (text with image marks), its author and reply count.
 * index and key are the paging cursor of the team's topic list.
 */
public class TopicInfo {
    private int topicId;
    private int teamId;
    private String title;
    private String content;
    private List<String> images = new ArrayList<String>();
    private ContactInfo author;
    private long createTime;
    private int replyNum;
    private int index;
    private String key;
    private Map extraParams;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images == null ? new ArrayList<String>() : images;
    }

    public ContactInfo getAuthor() {
        return author;
    }

    public void setAuthor(ContactInfo author) {
        this.author = author;
    }

    /** Milliseconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** Extra values of the topic (e.g. "bar_role", the author's role in the team). */
    public Map getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public String toString() {
        return "TopicInfo{topicId=" + topicId + ", teamId=" + teamId + ", title=" + title + "}";
    }
}
