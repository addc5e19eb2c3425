package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

import java.util.List;

/**
 * The topics recommended for the installed games arrived (the user follows no team yet).
 */
public class TopicRecommendCallback extends ResultCallback3<List<TopicInfo>> {
    final TTPage1Fragment fragment;

    public TopicRecommendCallback(TTPage1Fragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        TTPage1Fragment.deliverRecommendResult(fragment, code, msg, data);
    }
}
