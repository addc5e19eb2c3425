package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * After joining (following) or leaving the team: reloads its screen, or tells the failure.
 */
public class TeamRequestCallback extends ResultCallback3<Object> {
    final TeamDetailActivity activity;

    public TeamRequestCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            // message 1 of the team screen's handler reloads it
            TeamDetailActivity.getHandler(activity).sendEmptyMessage(1);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
