package unnamed;

import com.valnetec.coco.team_topic.fragment.ReminderReplyMeClearAllFragment;

/**
 * The replies to me were cleared (the list hears TYPE_REMINDER_CLEAR_ALL_REPLY_ME); the dialog closes.
 */
public class ClearReplyMeCallback extends ResultCallback3<Object> {
    final ReminderReplyMeClearAllFragment fragment;

    public ClearReplyMeCallback(ReminderReplyMeClearAllFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        fragment.dismiss();
    }
}
