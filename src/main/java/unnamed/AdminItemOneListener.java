/*
 * Opens the managers screen for the team managed here, passing its id under "team_id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.activity.TeamManageManagersActivity;

/**
 * The owner's "managers" row of a team's management: opens the team's managers.
 */
public class AdminItemOneListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public AdminItemOneListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started without a request code, so this screen is not told when the managers change.
        Intent intent = new Intent(activity, TeamManageManagersActivity.class);
        intent.putExtra("team_id", activity.getTeamId());
        activity.startActivity(intent);
    }
}
