package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * Pulling the team screen's list down reloads the team.
 */
public class TeamTopicsRefreshListener implements RefreshListener6 {
    final TeamDetailActivity activity;

    public TeamTopicsRefreshListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadAll();
    }
}
