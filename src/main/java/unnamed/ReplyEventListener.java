package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;
import com.valnetec.coco.team_topic.fragment.TTFragment;

/**
 * Replies to me changed: the forum home refreshes its badge (a new reply), the replies-to-me list
 * empties (all cleared).
 */
public class ReplyEventListener implements EventListener<Object> {
    final TTFragment fragment;
    final ReminderReplyMeActivity activity;

    public ReplyEventListener(TTFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public ReplyEventListener(ReminderReplyMeActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment != null) {
            TTFragment.refreshUnreadBadge(fragment);
        } else {
            ReminderReplyMeActivity.getAdapter(activity).setData(null);
            ReminderReplyMeActivity.getRightIcon(activity).setEnabled(false);
        }
    }
}
