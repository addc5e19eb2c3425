package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

/**
 * "Add a group" on a team's groups: picks one of my groups to link to the team.
 */
public class CreateNormalGroupListener implements View.OnClickListener {
    final TeamGroupListActivity activity;

    public CreateNormalGroupListener(TeamGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        activity.startActivityForResult(intent, 100);
    }
}
