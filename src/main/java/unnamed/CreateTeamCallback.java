package unnamed;

import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep3Activity;

/**
 * The team was created: the earlier creation steps close and the kind picker opens for the new
 * team; a refusal is told.
 */
public class CreateTeamCallback extends ResultCallback3<TeamInfo2> {
    final TeamCreateStep3Activity activity;

    public CreateTeamCallback(TeamCreateStep3Activity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, TeamInfo2 data) {
        LoadingDialogHelper.dismissLoading();
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP1", data);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP2", data);
        TeamCreateSetTypeActivity.launch(activity, data.getTeamId(), data.getName(), true, "", -1);
        activity.finish();
    }
}
