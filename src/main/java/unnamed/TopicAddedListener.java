package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A topic was published in the team shown: reloads its topics.
 */
public class TopicAddedListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;

    public TopicAddedListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null && event.teamId == TeamDetailActivity.getTeamId(activity)) {
            activity.reloadAll();
        }
    }
}
