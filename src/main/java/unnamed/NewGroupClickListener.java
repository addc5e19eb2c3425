package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

/**
 * The "+" of a team's groups: creates a group; the list reloads on return.
 */
public class NewGroupClickListener implements View.OnClickListener {
    final TeamGroupListActivity activity;

    public NewGroupClickListener(TeamGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CreateGroupActivity.class), 102);
    }
}
