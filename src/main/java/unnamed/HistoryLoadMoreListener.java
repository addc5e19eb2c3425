/*
 * Links the history list's load-more trigger to the activity: each onLoadMore call asks
 * ReminderMyHistoryActivity.loadMore for the next page.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;

/**
 * Asks my browsing history for its next page.
 */
public class HistoryLoadMoreListener implements LoadMoreCallback5 {
    final ReminderMyHistoryActivity activity;

    public HistoryLoadMoreListener(ReminderMyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
