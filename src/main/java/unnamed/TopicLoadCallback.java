package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Shows the topic a topic screen asked for; a failure is only told.
 */
public class TopicLoadCallback extends ResultCallback3<TopicInfo> {
    final TopicDetailActivity activity;

    public TopicLoadCallback(TopicDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, TopicInfo topic) {
        if (code == 0) {
            activity.onTopicLoaded(topic);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
