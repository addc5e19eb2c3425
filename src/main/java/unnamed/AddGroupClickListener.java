package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;

/**
 * "Add a group" on a team's group management: picks one of my groups to link to the team.
 */
public class AddGroupClickListener implements View.OnClickListener {
    final TeamGroupManagerActivity activity;

    public AddGroupClickListener(TeamGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        activity.startActivityForResult(intent, 100);
    }
}
