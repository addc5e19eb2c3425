package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * The kind row of a team's management: opens the kind picker (game or chat team) for the team.
 */
public class TypeRowClickListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public TypeRowClickListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamInfo2 team = activity.getTeamInfo();
        TeamCreateSetTypeActivity.launch(activity, activity.getTeamId(), team == null ? null : team.getName(), false,
                activity.getTeamType(), activity.getGameId());
    }
}
