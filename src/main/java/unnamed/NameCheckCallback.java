package unnamed;

import com.valnetec.coco.team_topic.activity.TeamCreateStep1Activity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep2Activity;

/**
 * The team name was checked: a free name is kept in the draft and the next step (the logo)
 * opens; a taken one is told.
 */
public class NameCheckCallback extends ResultCallback3<Object> {
    final TeamCreateStep1Activity activity;
    final String name;

    public NameCheckCallback(TeamCreateStep1Activity activity, Object owner, String name) {
        super(owner);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        LoadingDialogHelper.dismissLoading();
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ServiceLocator2.get(TeamService.class).setDraftTeamName(name);
        TeamCreateStep2Activity.start(activity);
    }
}
