package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Pulling the topic screen's list down reloads the topic and its replies.
 */
public class ReplyListRefreshListener implements RefreshListener6 {
    final TopicDetailActivity activity;

    public ReplyListRefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
