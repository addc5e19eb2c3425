/*
 * Load-more callback that asks ReminderMyTopicActivity.requestTopics for the next page; this
 * listener holds no paging state of its own.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyTopicActivity;

/**
 * Asks my topic list for its next page.
 */
public class MyTopicLoadMoreListener implements LoadMoreCallback5 {
    final ReminderMyTopicActivity activity;

    public MyTopicLoadMoreListener(ReminderMyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ReminderMyTopicActivity.requestTopics(activity);
    }
}
