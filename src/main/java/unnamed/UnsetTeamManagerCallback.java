package unnamed;

import com.valnetec.coco.team_topic.fragment.UnsetTeamManagerFragment;

/**
 * The manager role was taken back: the managers list hears it (TYPE_UNSET_TEAM_MANGER) and the
 * dialog closes.
 */
public class UnsetTeamManagerCallback extends ResultCallback3<Object> {
    final UnsetTeamManagerFragment fragment;

    public UnsetTeamManagerCallback(UnsetTeamManagerFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_UNSET_TEAM_MANGER",
                    Integer.valueOf(UnsetTeamManagerFragment.getUserId(fragment)));
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        fragment.dismiss();
    }
}
