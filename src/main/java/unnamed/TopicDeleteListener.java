package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * A topic was deleted: it leaves the team screen's list.
 */
public class TopicDeleteListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;

    public TopicDeleteListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null) {
            TeamDetailActivity.getTopicAdapter(activity).removeTopic(event.topicId);
        }
    }
}
