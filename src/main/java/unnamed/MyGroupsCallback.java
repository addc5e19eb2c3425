package unnamed;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

/**
 * The team's group page asked for the user's group quota: the wait ends, a failure is shown.
 */
public class MyGroupsCallback extends ResultCallback3 {
    final TeamGroupOpFragment fragment;

    public MyGroupsCallback(Object owner, TeamGroupOpFragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        LoadingDialogHelper.dismissLoading();
        if (code != 0) {
            ToastUtil.showToast(msg);
        }
    }
}
