package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * The "groups" row of a team's management: opens the management of the groups linked to the team.
 */
public class MoreItemThreeListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public MoreItemThreeListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamGroupManagerActivity.class);
        intent.putExtra("team_id", activity.getTeamId());
        activity.startActivity(intent);
    }
}
