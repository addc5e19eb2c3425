/*
 * Puts the team's topics into its detail screen once the request returns.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

import java.util.List;
/**
 * Shows the team's newest topics (the first page) on its screen.
 */
public class PostsCallback extends ResultCallback3<List<TopicInfo>> {
    final TeamDetailActivity activity;

    public PostsCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        // On an error code or a null list the topics already shown stay as they were.
        if (code == 0 && data != null) {
            TeamDetailActivity.getTopicAdapter(activity).setTopics(data);
        }
    }
}
