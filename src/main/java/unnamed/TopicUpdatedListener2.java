/*
 * Reloads the open topic screen only when a topic event's id matches the topic it shows; null
 * events and other topics are ignored.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Reloads the topic screen when its topic was edited.
 */
public class TopicUpdatedListener2 implements EventListener<TopicEvent> {
    final TopicDetailActivity activity;

    public TopicUpdatedListener2(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicEvent event) {
        if (event != null && event.topicId == TopicDetailActivity.getTopicId(activity)) {
            activity.reload();
        }
    }
}
