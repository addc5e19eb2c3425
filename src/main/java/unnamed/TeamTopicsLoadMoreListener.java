package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * Reaching the end of the team screen's list loads the next page of topics.
 */
public class TeamTopicsLoadMoreListener implements LoadMoreCallback5 {
    final TeamDetailActivity activity;

    public TeamTopicsLoadMoreListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreTopics();
    }
}
