package unnamed;

import com.valnetec.coco.team_topic.fragment.UnfollowTeamFragment;

/**
 * The team is no longer followed (the team screen hears TYPE_TEAM_FOLLOW_STATE); the dialog closes.
 */
public class UnfollowTeamCallback extends ResultCallback3<Object> {
    final UnfollowTeamFragment fragment;

    public UnfollowTeamCallback(UnfollowTeamFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        fragment.dismiss();
    }
}
