package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

import java.util.List;
/**
 * Hands a page of the team's topics to its screen (null on failure).
 */
public class TopicListCallback extends ResultCallback3<List<TopicInfo>> {
    final TeamDetailActivity activity;

    public TopicListCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        activity.onTopicsLoaded(code == 0 ? data : null);
    }
}
