/*
 * Handles an unban result for the ban-list screen: code 0 calls onUnbanned, and any other code
 * toasts the message with its code.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageBanListActivity;

/**
 * The ticked users were unbanned (a refusal is told).
 */
public class UnbanCallback extends ResultCallback3<Object> {
    final TeamManageBanListActivity activity;

    public UnbanCallback(TeamManageBanListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            activity.onUnbanned();
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
