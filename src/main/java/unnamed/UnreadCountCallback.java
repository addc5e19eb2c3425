package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * Shows the new count of unread replies to me on the team screen.
 */
public class UnreadCountCallback extends ResultCallback3<Integer> {
    final TeamDetailActivity activity;

    public UnreadCountCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer data) {
        activity.updateUnreadCount();
    }
}
