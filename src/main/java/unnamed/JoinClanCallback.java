package unnamed;

import android.app.Activity;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.clan.fragment.JoinClanFragment;
import com.valnetec.common.base.BaseActivity;

/**
 * The answer to a request to join a clan: joined at once (state 1, the clan lets anyone in) or
 * waiting for the leader (state 0); the dialog closes either way, and a clan joined at once loads
 * again in its space. A failure is told.
 */
public class JoinClanCallback extends ResultCallback3<Integer> {
    final JoinClanFragment fragment;
    final Activity activity;

    public JoinClanCallback(JoinClanFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Integer state) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ToastDialogUtil.showToast(state != null && state.intValue() == 1 ? "已加入战队" : "申请已发送，请等待队长审核");
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
        if (state != null && state.intValue() == 1 && activity instanceof ClanSpaceActivity) {
            ClanSpaceActivity.refreshClanInfo((ClanSpaceActivity) activity);
        }
    }
}
