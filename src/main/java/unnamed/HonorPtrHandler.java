package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.HonorListActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

/** Pull-to-refresh of the honor list: allowed at the top of the grid; loads the medals again. */
public class HonorPtrHandler implements PullRefreshHandler {
    final HonorListActivity activity;

    public HonorPtrHandler(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        HonorListActivity.refreshHonors(activity, frame);
    }
}
