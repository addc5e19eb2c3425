/*
 * Sends a load-more request to the reply screen that built this listener. Each constructor sets
 * one of the two activity fields and leaves the other null.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderMyReplyActivity;
import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;

/**
 * Asks a reply list (my replies, or the replies to me) for its next page.
 */
public class ReplyLoadMoreListener implements LoadMoreCallback5 {
    final ReminderMyReplyActivity myReplies;
    final ReminderReplyMeActivity repliesToMe;

    public ReplyLoadMoreListener(ReminderMyReplyActivity activity) {
        this.myReplies = activity;
        this.repliesToMe = null;
    }

    public ReplyLoadMoreListener(ReminderReplyMeActivity activity) {
        this.myReplies = null;
        this.repliesToMe = activity;
    }

    @Override
    public void onLoadMore() {
        // The null check picks the target. A listener built for repliesToMe has a null myReplies,
        // so the else branch reaches it.
        if (myReplies != null) {
            myReplies.loadMore();
        } else {
            repliesToMe.loadMore();
        }
    }
}
