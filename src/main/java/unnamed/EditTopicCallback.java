package unnamed;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Ends the editor once the edited topic is saved, or tells why it was refused.
 */
public class EditTopicCallback extends ResultCallback3 {
    final TopicEditActivity activity;

    public EditTopicCallback(TopicEditActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        activity.onSent(code, msg);
    }
}
