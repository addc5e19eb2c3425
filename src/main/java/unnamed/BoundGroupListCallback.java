/*
 * Hands a team's bound groups to the list screen. On a nonzero code the server message is shown as
 * a toast, and the screen gets null instead of any data that came with the error.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

import java.util.ArrayList;

/**
 * The groups bound to a team arrived (null on failure, which is told).
 */
public class BoundGroupListCallback extends ResultCallback3<ArrayList<TeamBoundGroupInfo>> {
    final TeamGroupListActivity activity;

    public BoundGroupListCallback(TeamGroupListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<TeamBoundGroupInfo> data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        // The screen is called on both success and failure, so it can leave its loading state
        // either way.
        activity.onBoundGroupsLoaded(code == 0 ? data : null);
    }
}
