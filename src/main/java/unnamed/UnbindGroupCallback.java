package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

/**
 * A group was linked to the team: the team's groups load again (a refusal is told).
 */
public class UnbindGroupCallback extends ResultCallback3<Object> {
    final TeamGroupListActivity activity;

    public UnbindGroupCallback(TeamGroupListActivity activity, Object owner) {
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
