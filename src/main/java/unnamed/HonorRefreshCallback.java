package unnamed;

import android.content.Context;

import com.valnetec.common.me.medal.HonorListActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import java.util.ArrayList;

/**
 * The honor list loaded again (first load or pull refresh): fills the grid and the score, ends the
 * pull refresh (or closes the first load's loading dialog); a failure is shown as a toast.
 */
public class HonorRefreshCallback extends ResultCallback3<ArrayList<UserMedalInfo>> {
    final HonorListActivity activity;
    final PtrFrameLayout layout;

    public HonorRefreshCallback(HonorListActivity activity, Context owner, PtrFrameLayout layout) {
        super(owner);
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<UserMedalInfo> medals) {
        if (layout != null) {
            layout.refreshComplete();
        } else {
            ToastDialogUtil.dismissLoading();
        }
        if (code != 0) {
            ToastDialogUtil.showToast(msg);
            return;
        }
        if (medals != null) {
            HonorListActivity.getMedalAdapter(activity).setItems(medals);
            HonorListActivity.getMedalAdapter(activity).notifyDataSetChanged(); // setItems does not notify
            HonorListActivity.setMedalScore(activity, HonorMedalAdapter.scoreOf(medals));
            HonorListActivity.triggerUpdateScoreText(activity);
        }
    }
}
