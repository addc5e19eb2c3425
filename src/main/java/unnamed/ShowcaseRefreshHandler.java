package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

/**
 * Pull-to-refresh of the showcase grid: allowed while the grid shows its top row; reloads the
 * medals.
 */
public class ShowcaseRefreshHandler implements PullRefreshHandler {
    final MedalShowcaseActivity activity;

    public ShowcaseRefreshHandler(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MedalShowcaseActivity.loadDataOf(activity, frame);
    }
}
