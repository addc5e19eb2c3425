package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

import java.util.List;

/**
 * Hands a page of a topic's replies to the topic screen (null on failure, which ends the
 * loading state).
 */
public class ReplyListLoadCallback extends ResultCallback3<List<ReplyInfo>> {
    final TopicDetailActivity activity;

    public ReplyListLoadCallback(TopicDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ReplyInfo> page) {
        activity.onRepliesLoaded(code == 0 ? page : null);
    }
}
