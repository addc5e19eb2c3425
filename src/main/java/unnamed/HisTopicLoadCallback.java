package unnamed;

import com.valnetec.coco.team_topic.activity.HisTopicListActivity;

import java.util.List;

/**
 * Hands a page of a user's topics to the topic list (null on failure, which is also told).
 */
public class HisTopicLoadCallback extends ResultCallback3<List<TopicInfo>> {
    final HisTopicListActivity activity;

    public HisTopicLoadCallback(HisTopicListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> topics) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.onTopicsLoaded(code == 0 ? topics : null);
    }
}
