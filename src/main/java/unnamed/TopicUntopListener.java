package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A topic of the team shown was taken off the top: reloads its topics.
 */
public class TopicUntopListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;

    public TopicUntopListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null && event.teamId == TeamDetailActivity.getTeamId(activity)) {
            activity.reloadAll();
        }
    }
}
