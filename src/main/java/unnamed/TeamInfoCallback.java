package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * Shows the team's info on its screen once loaded.
 */
public class TeamInfoCallback extends ResultCallback3<TeamInfo2> {
    final TeamDetailActivity activity;

    public TeamInfoCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, TeamInfo2 data) {
        if (code == 0) {
            activity.onTeamInfoLoaded(data);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
