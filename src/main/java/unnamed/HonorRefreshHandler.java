package unnamed;

import android.view.View;

import com.valnetec.coco.activity.HonorListActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

/** Pull-to-refresh of the coco honor list: allowed at the top of the grid; loads the medals again. */
public class HonorRefreshHandler implements PullRefreshHandler {
    final HonorListActivity activity;

    public HonorRefreshHandler(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        HonorListActivity.doRefreshHonors(activity, frame);
    }
}
