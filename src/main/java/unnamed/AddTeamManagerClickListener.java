/*
 * Opens the team manager picker for this team, passing the team id and the current manager uids so
 * the picker knows who already manages it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageManagersActivity;
import com.valnetec.coco.team_topic.activity.TeamManagerAddActivity;

/**
 * The add icon of a team's managers: opens the contact picker, which knows the current managers.
 */
public class AddTeamManagerClickListener implements View.OnClickListener {
    final TeamManageManagersActivity activity;

    public AddTeamManagerClickListener(TeamManageManagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker is started without a request code, so this screen gets no result from it.
        Intent intent = new Intent(activity, TeamManagerAddActivity.class);
        intent.putExtra("team_id", TeamManageManagersActivity.getTeamId(activity));
        intent.putExtra("admin_uid_list", TeamManageManagersActivity.getManagerUids(activity));
        activity.startActivity(intent);
    }
}
