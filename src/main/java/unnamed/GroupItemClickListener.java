/*
 * Opens the detail screen of the group that the team's group list currently holds as selected, by
 * that group's uid.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * The official group's row: opens the group.
 */
public class GroupItemClickListener implements View.OnClickListener {
    final TeamGroupListActivity activity;

    public GroupItemClickListener(TeamGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamBoundGroupInfo group = TeamGroupListActivity.getSelectedGroup(activity);
        // When the activity holds no selected group, the tap is ignored instead of opening a
        // screen.
        if (group != null) {
            GroupDetailActivity.start(activity, group.getmGroupUID(), "");
        }
    }
}
