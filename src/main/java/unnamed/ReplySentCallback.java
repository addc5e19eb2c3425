package unnamed;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * After a reply from the topic screen: reloads the replies, or tells why it failed (e.g. the user
 * is banned in the team).
 */
public class ReplySentCallback extends ResultCallback3<ReplyInfo> {
    final TopicDetailActivity activity;

    public ReplySentCallback(TopicDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ReplyInfo reply) {
        if (code == 0) {
            activity.reload();
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
