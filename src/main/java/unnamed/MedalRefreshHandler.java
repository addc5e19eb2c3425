package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MedalShowcaseActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

/** Pull-to-refresh of the coco showcase grid: allowed at the top of the grid; reloads the medals. */
public class MedalRefreshHandler implements PullRefreshHandler {
    final MedalShowcaseActivity activity;

    public MedalRefreshHandler(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MedalShowcaseActivity.fetchMedalsOf(activity, frame);
    }
}
