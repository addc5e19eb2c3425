/*
 * Sends a request to unlink the team's official group when the view is tapped, and hands the
 * answer to LinkGroupCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * "解除关联" on the official group: unlinks it from the team; the groups load again.
 */
public class UnlinkClickListener implements View.OnClickListener {
    final TeamGroupManagerActivity activity;

    public UnlinkClickListener(TeamGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamBoundGroupInfo group = TeamGroupManagerActivity.getOfficialGroup(activity);
        // With no official group there is nothing to unlink, so the tap does nothing.
        if (group != null) {
            // GROUP_UNLINK tells linkGroup to unlink. The activity is passed both as the
            // callback's screen and as its owner.
            ServiceLocator2.get(TeamService.class).linkGroup(TeamGroupManagerActivity.getTeamId(activity),
                    group.getmGroupUID(), TeamService.GROUP_UNLINK, new LinkGroupCallback(activity, activity));
        }
    }
}
