package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A new reply to me arrived: shows the unread count again.
 */
public class ReplyMeListener implements EventListener<Object> {
    final TeamDetailActivity activity;

    public ReplyMeListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.updateUnreadCount();
    }
}
