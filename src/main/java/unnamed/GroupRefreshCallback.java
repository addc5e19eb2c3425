package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

/**
 * The official group was linked to the team: the team's groups load again (a refusal is told).
 */
public class GroupRefreshCallback extends ResultCallback3<Object> {
    final TeamGroupListActivity activity;

    public GroupRefreshCallback(TeamGroupListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.reload();
    }
}
