package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Pulling the topic screen's list down reloads the topic and its replies.
 */
public class ListRefreshListener implements RefreshListener6 {
    final TopicDetailActivity activity;

    public ListRefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
