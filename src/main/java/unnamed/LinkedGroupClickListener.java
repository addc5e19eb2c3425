/*
 * The official group is read from the manager screen at tap time, not kept, so the row opens
 * whichever group is current then.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * The official group's row: opens the group.
 */
public class LinkedGroupClickListener implements View.OnClickListener {
    final TeamGroupManagerActivity activity;

    public LinkedGroupClickListener(TeamGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamBoundGroupInfo group = TeamGroupManagerActivity.getOfficialGroup(activity);
        // When no official group is set, the tap does nothing.
        if (group != null) {
            GroupDetailActivity.start(activity, group.getmGroupUID(), "");
        }
    }
}
