package unnamed;

import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;

/**
 * The count of replies to me arrived: the clear button is usable while there are any.
 */
public class ReplyCountCallback extends ResultCallback3<Integer> {
    final ReminderReplyMeActivity activity;

    public ReplyCountCallback(ReminderReplyMeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer data) {
        if (code == 0 && data != null && data > 0) {
            ReminderReplyMeActivity.getRightIcon(activity).setEnabled(true);
        }
    }
}
