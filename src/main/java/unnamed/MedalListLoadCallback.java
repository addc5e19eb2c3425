package unnamed;

import com.valnetec.coco.activity.MedalShowcaseActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import java.util.ArrayList;

/**
 * The user's medals for the coco showcase grid. A pull refresh (layout not null) is ended; the
 * first load's loading dialog is closed; a failure is shown as a toast.
 */
public class MedalListLoadCallback extends ResultCallback3<ArrayList<UserMedalInfo>> {
    final MedalShowcaseActivity activity;
    final PtrFrameLayout layout;

    public MedalListLoadCallback(MedalShowcaseActivity activity, Object owner, PtrFrameLayout layout) {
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
        if (code == 0) {
            MedalShowcaseActivity.getAdapter(activity).setItems(medals != null ? medals : new ArrayList<UserMedalInfo>());
            MedalShowcaseActivity.getAdapter(activity).notifyDataSetChanged(); // setItems does not notify
        } else {
            ToastDialogUtil.showToast(msg);
        }
    }
}
