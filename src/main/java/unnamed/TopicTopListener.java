package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A topic of the team shown was put on top: reloads its topics.
 */
public class TopicTopListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;

    public TopicTopListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null && event.teamId == TeamDetailActivity.getTeamId(activity)) {
            activity.reloadAll();
        }
    }
}
