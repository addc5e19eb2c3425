package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.activity.TeamManageDeleteListActivity;

/**
 * The "deleted topics" row of a team's management: opens the deleted topics, to restore some.
 */
public class MoreItemTwoListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public MoreItemTwoListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamManageDeleteListActivity.class);
        intent.putExtra("team_id", activity.getTeamId());
        activity.startActivity(intent);
    }
}
