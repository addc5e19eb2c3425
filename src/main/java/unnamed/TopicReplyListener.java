package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Reloads the replies of the topic screen when a reply to its topic was sent.
 */
public class TopicReplyListener implements EventListener<TopicReplyEvent> {
    final TopicDetailActivity activity;

    public TopicReplyListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, TopicReplyEvent event) {
        if (event != null && event.reply != null && event.reply.topicId == TopicDetailActivity.getTopicId(activity)) {
            activity.reload();
        }
    }
}
