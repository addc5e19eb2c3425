/*
 * Tap handler that opens the team detail screen for the team id the topic screen holds, fetched at
 * each click so that it matches the topic then shown.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Opens the team of the topic shown.
 */
public class GroupNameClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public GroupNameClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamDetailActivity.start(activity, TopicDetailActivity.getTeamId(activity));
    }
}
