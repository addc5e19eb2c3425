package unnamed;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Ends the editor once the reply is sent, or tells why it was refused (e.g. banned).
 */
public class ReplyCallback extends ResultCallback3 {
    final TopicEditActivity activity;

    public ReplyCallback(TopicEditActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        activity.onSent(code, msg);
    }
}
