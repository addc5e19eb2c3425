package unnamed;

import com.valnetec.coco.activity.HonorListActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The coco honor list's medals: fills the grid; ends the pull refresh or the loading dialog. */
public class HonorListCallback extends ResultCallback3<List<UserMedalInfo>> {
    final HonorListActivity activity;
    final PtrFrameLayout layout;

    public HonorListCallback(HonorListActivity activity, Object owner, PtrFrameLayout layout) {
        super(owner);
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResult(int code, String msg, List<UserMedalInfo> medals) {
        if (layout != null) {
            layout.refreshComplete();
        } else {
            ToastDialogUtil.dismissLoading();
        }
        if (code != 0) {
            ToastDialogUtil.showToast(msg);
            return;
        }
        List<HonorMedal> rows = new ArrayList<HonorMedal>();
        if (medals != null) {
            for (UserMedalInfo medal : medals) rows.add(HonorMedal.of(medal));
        }
        HonorListActivity.getAdapter(activity).setItems(rows);
        HonorListActivity.getAdapter(activity).notifyDataSetChanged(); // setItems does not notify
    }
}
