/*
 * Removes a deleted topic, by its id, from the topic adapter of whichever host built the listener:
 * the team screen or the forum home's first page. The constructor leaves the other host field
 * null, and onEvent branches on which field is set.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

/**
 * A topic was deleted: it leaves the team screen's list, or the forum home's first page.
 */
public class TopicDeleteListener implements EventListener<TopicEvent> {
    final TeamDetailActivity activity;
    final TTPage1Fragment fragment;

    public TopicDeleteListener(TeamDetailActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public TopicDeleteListener(TTPage1Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        // A null event carries no id, so nothing is removed.
        if (event == null) {
            return;
        }
        if (activity != null) {
            // Only the topic id is used here; the event's team id and topic are not read.
            TeamDetailActivity.getTopicAdapter(activity).removeTopic(event.topicId);
        } else {
            TTPage1Fragment.getAdapter(fragment).removeTopic(event.topicId);
        }
    }
}
