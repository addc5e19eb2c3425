/*
 * Opens the logo editor for the team managed here, passing its id under "team_id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamLogoActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * The owner's logo row of a team's management: opens the logo editor.
 */
public class AdminItemTwoListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public AdminItemTwoListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses startActivity, so no result returns here; the editor gets only the team id.
        Intent intent = new Intent(activity, TeamLogoActivity.class);
        intent.putExtra("team_id", activity.getTeamId());
        activity.startActivity(intent);
    }
}
