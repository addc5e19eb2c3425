/*
 * Opens the team intro editor from the management screen, passing the team id and the current
 * intro as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamIntroActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * The intro row of a team's management: opens the intro editor with the current intro.
 */
public class BasicInfoClickListener implements View.OnClickListener {
    final TeamManageActivity activity;

    public BasicInfoClickListener(TeamManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamIntroActivity.class);
        intent.putExtra("team_id", activity.getTeamId());
        // While the team info has not loaded, the intro extra is null.
        intent.putExtra("introduce", activity.getTeamInfo() == null ? null : activity.getTeamInfo().getDesc());
        activity.startActivity(intent);
    }
}
