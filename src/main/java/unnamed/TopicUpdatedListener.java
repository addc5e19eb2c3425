package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A topic of the team shown was edited: reloads its topics.
 */
public class TopicUpdatedListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;

    public TopicUpdatedListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null && event.teamId == TeamDetailActivity.getTeamId(activity)) {
            activity.reloadAll();
        }
    }
}
