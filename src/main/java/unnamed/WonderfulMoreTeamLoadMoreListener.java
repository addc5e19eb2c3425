/*
 * Forwards each load-more event from the list to WonderfulMoreTeamActivity.loadNextPage. This
 * listener keeps no paging state, so the activity decides which page comes next.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.WonderfulMoreTeamActivity;

/**
 * Asks the wonderful teams for their next page.
 */
public class WonderfulMoreTeamLoadMoreListener implements LoadMoreCallback5 {
    final WonderfulMoreTeamActivity activity;

    public WonderfulMoreTeamLoadMoreListener(WonderfulMoreTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
