package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The login state changed: the team screen reloads (the joined state is per user).
 */
public class TeamLoginStatusListener implements EventListener<LoginEvent> {
    final TeamDetailActivity activity;

    public TeamLoginStatusListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, LoginEvent event) {
        activity.reloadAll();
    }
}
