package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The user joined or left the team: shows the joined state again.
 */
public class FollowStateListener implements EventListener<TeamUpdateEvent> {
    final TeamDetailActivity activity;

    public FollowStateListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TeamUpdateEvent event) {
        if (event != null) {
            activity.onTeamInfoLoaded(event.team);
        }
    }
}
