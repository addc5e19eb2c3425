/*
 * Handles the reply to a group request for the team: a nonzero code shows the server message with
 * its code, and either way the activity reloads its groups.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

import java.util.Map;

/**
 * A group's info arrived: the team's groups are shown again.
 */
public class GroupMapCallback extends ResultCallback3<Map> {
    final TeamGroupListActivity activity;

    public GroupMapCallback(TeamGroupListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.reload();
    }
}
