/*
 * Opens the detail screen of the group the activity currently has selected when the button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * "Join" on the official group's row: opens the group, where joining is asked for.
 */
public class JoinBoundGroupListener implements View.OnClickListener {
    final TeamGroupListActivity activity;

    public JoinBoundGroupListener(TeamGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamBoundGroupInfo group = TeamGroupListActivity.getSelectedGroup(activity);
        // With no selected group the click does nothing; an empty string is passed as the last
        // argument of start.
        if (group != null) {
            GroupDetailActivity.start(activity, group.getmGroupUID(), "");
        }
    }
}
