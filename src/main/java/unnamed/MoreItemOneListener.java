/*
 * Click handler that opens TeamManageBanListActivity for the activity's team, putting the team id
 * under the "team_id" extra; the activity is both the intent's Context and the source of the id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.activity.TeamManageBanListActivity;

/**
 * The "banned users" row of a team's management: opens the team's ban list.
 */
public class MoreItemOneListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public MoreItemOneListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamManageBanListActivity.class);
        // The id is read at click time, so it is whatever team the activity holds when the row is
        // tapped.
        intent.putExtra("team_id", activity.getTeamId());
        activity.startActivity(intent);
    }
}
