/*
 * Passes the first page to onHistoryLoaded with true, the flag that marks it as the first page
 * rather than a next one. Any nonzero code turns into a null list, and msg is not shown.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;

import java.util.List;

/**
 * The first page of my browsing history arrived (null on failure).
 */
public class HistoryLoadCallback extends ResultCallback3<List<HistoryItem>> {
    final ReminderMyHistoryActivity activity;

    public HistoryLoadCallback(ReminderMyHistoryActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<HistoryItem> data) {
        activity.onHistoryLoaded(code == 0 ? data : null, true);
    }
}
