package unnamed;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Ends the editor once a new topic is published, or tells why it was refused.
 */
public class PublishCallback extends ResultCallback3 {
    final TopicEditActivity activity;

    public PublishCallback(TopicEditActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        activity.onSent(code, msg);
    }
}
