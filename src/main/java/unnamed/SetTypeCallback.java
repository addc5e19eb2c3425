package unnamed;

import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;
import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The team's kind was saved: a new team opens, an edited one just closes the picker; a refusal
 * is told.
 */
public class SetTypeCallback extends ResultCallback3<Object> {
    final TeamCreateSetTypeActivity activity;

    public SetTypeCallback(TeamCreateSetTypeActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        LoadingDialogHelper.dismissLoading();
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        if (TeamCreateSetTypeActivity.isNew(activity)) {
            TeamDetailActivity.start(activity, TeamCreateSetTypeActivity.getTeamId(activity));
        }
        activity.finish();
    }
}
