/*
 * Delivers a loaded team's info to whichever of the two screens built the callback. Each
 * constructor sets one screen and leaves the other null, so onResult tries the detail screen first
 * and falls back to the management one. A non-zero code shows a toast with the message and code
 * instead.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

/**
 * Shows the team's info on its screen (the team, or its management screen) once loaded.
 */
public class TeamInfoCallback extends ResultCallback3<TeamInfo2> {
    final TeamDetailActivity activity;
    final TeamManageActivity manageActivity;

    public TeamInfoCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
        this.manageActivity = null;
    }

    public TeamInfoCallback(TeamManageActivity activity, Object owner) {
        super(owner);
        this.activity = null;
        this.manageActivity = activity;
    }

    @Override
    public void onResult(int code, String msg, TeamInfo2 data) {
        // On success the data is passed on as it is, even when it is null.
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        } else if (activity != null) {
            activity.onTeamInfoLoaded(data);
        } else {
            manageActivity.onTeamInfoLoaded(data);
        }
    }
}
