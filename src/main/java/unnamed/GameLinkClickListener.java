/*
 * Opens TeamGroupListActivity for a team whose id and name are fixed when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * The linked-groups row of a team's management: opens the groups linked to the team.
 */
public class GameLinkClickListener implements View.OnClickListener {
    final TeamManageActivity activity;
    /**
     * The id and name are captured at construction, so a later rename in the activity does not
     * reach this listener.
     */
    final int teamId;
    final String teamName;

    public GameLinkClickListener(TeamManageActivity activity, int teamId, String teamName) {
        this.activity = activity;
        this.teamId = teamId;
        this.teamName = teamName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamGroupListActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra("team_name", teamName);
        activity.startActivity(intent);
    }
}
