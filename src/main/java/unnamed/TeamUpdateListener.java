/*
 * Hands the team carried by a TeamUpdateEvent to the team screen's onTeamInfoLoaded, so the screen
 * shows it again.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The team was changed: shows it again.
 */
public class TeamUpdateListener implements EventListener<TeamUpdateEvent> {
    final TeamDetailActivity activity;

    public TeamUpdateListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TeamUpdateEvent event) {
        // Only a null event is dropped; a null team inside the event is still passed on.
        if (event != null) {
            activity.onTeamInfoLoaded(event.team);
        }
    }
}
