/*
 * Forwards each load-more request from the list straight to the activity's loadMore, and keeps no
 * paging state of its own.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;

/**
 * Asks my collections for their next page.
 */
public class CollectionLoadMoreListener implements LoadMoreCallback5 {
    final ReminderMyCollectionActivity activity;

    public CollectionLoadMoreListener(ReminderMyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
