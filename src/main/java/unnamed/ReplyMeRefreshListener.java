package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;

/**
 * Reloads the replies to me from the first page.
 */
public class ReplyMeRefreshListener implements RefreshListener6 {
    final ReminderReplyMeActivity activity;

    public ReplyMeRefreshListener(ReminderReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(-1);
    }
}
