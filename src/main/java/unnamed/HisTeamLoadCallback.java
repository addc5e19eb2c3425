package unnamed;

import com.valnetec.coco.team_topic.activity.HisTeamListActivity;

import java.util.List;

/**
 * Hands a page of a user's teams to the team list (null on failure, which is also told).
 */
public class HisTeamLoadCallback extends ResultCallback3<List<TeamInfo2>> {
    final HisTeamListActivity activity;

    public HisTeamLoadCallback(HisTeamListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> teams) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.onTeamsLoaded(code == 0 ? teams : null);
    }
}
