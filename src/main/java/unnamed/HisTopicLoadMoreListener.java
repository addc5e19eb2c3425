package unnamed;

import com.valnetec.coco.team_topic.activity.HisTopicListActivity;

/**
 * Asks a user's topic list for its next page.
 */
public class HisTopicLoadMoreListener implements LoadMoreCallback5 {
    final HisTopicListActivity activity;

    public HisTopicLoadMoreListener(HisTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
