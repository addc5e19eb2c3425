/*
 * Hands the first page of my replies to onRepliesLoaded with true, where the next-page load passes
 * false. Any nonzero code sends null in place of the data, and the message is not used.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyReplyActivity;

import java.util.List;

/**
 * The first page of my replies arrived (null on failure).
 */
public class ReplyLoadCallback extends ResultCallback3<List<ReplyItem>> {
    final ReminderMyReplyActivity activity;

    public ReplyLoadCallback(ReminderMyReplyActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ReplyItem> data) {
        activity.onRepliesLoaded(code == 0 ? data : null, true);
    }
}
