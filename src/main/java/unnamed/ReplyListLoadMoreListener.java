package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Reaching the end of the topic screen's list loads the next page of replies.
 */
public class ReplyListLoadMoreListener implements LoadMoreCallback5 {
    final TopicDetailActivity activity;

    public ReplyListLoadMoreListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreReplies();
    }
}
