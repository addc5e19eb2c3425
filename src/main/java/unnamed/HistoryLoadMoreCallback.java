/*
 * Works like the first-page callback but passes false, so onHistoryLoaded can tell a next page
 * from the first. A nonzero code gives null, and msg is not shown.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;

import java.util.List;

/**
 * A next page of my browsing history arrived (null on failure).
 */
public class HistoryLoadMoreCallback extends ResultCallback3<List<HistoryItem>> {
    final ReminderMyHistoryActivity activity;

    public HistoryLoadMoreCallback(ReminderMyHistoryActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<HistoryItem> data) {
        activity.onHistoryLoaded(code == 0 ? data : null, false);
    }
}
