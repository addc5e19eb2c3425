package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.fragment.UnfollowTeamFragment;

/**
 * The menu icon of a joined team: its owner and managers manage the team, other members may
 * leave it.
 */
public class SettingsClickListener implements View.OnClickListener {
    final TeamDetailActivity activity;

    public SettingsClickListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int teamId = TeamDetailActivity.getTeamId(activity);
        TeamInfo2 team = ServiceLocator2.get(TeamService.class).getCachedTeamInfo(teamId);
        int role = team == null ? 0 : team.getMyRole();
        if (role == TeamService.ROLE_OWNER || role == TeamService.ROLE_MANAGER) {
            Intent intent = new Intent(activity, TeamManageActivity.class);
            intent.putExtra("team_id", teamId);
            intent.putExtra("role", role);
            activity.startActivity(intent);
        } else {
            UnfollowTeamFragment.newInstance(teamId).show(activity.getSupportFragmentManager(), "UnfollowTeamFragment");
        }
    }
}
