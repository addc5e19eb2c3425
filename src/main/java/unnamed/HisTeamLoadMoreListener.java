package unnamed;

import com.valnetec.coco.team_topic.activity.HisTeamListActivity;

/**
 * Asks a user's team list for its next page.
 */
public class HisTeamLoadMoreListener implements LoadMoreCallback5 {
    final HisTeamListActivity activity;

    public HisTeamLoadMoreListener(HisTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
