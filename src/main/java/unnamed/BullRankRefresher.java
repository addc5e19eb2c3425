/*
 * Handles a pull-to-refresh on the bull rank page by choosing one of two states from the
 * fragment's rank type. If the type is non-empty, it shows the ranked view and asks FeedApi for
 * that type's archive, and BullRankDataCallback later ends the refresh. If the type is null or
 * empty, it shows the no-ranking view with a fixed message and never calls the service.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.rank.BullRankFragment;

public class BullRankRefresher implements RefreshListener6 {
    final BullRankFragment fragment;

    public BullRankRefresher(BullRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(BullRankFragment.getRankType(this.fragment))) {
            // Exactly one of the two views is shown.
            BullRankFragment.getHasAnchorView(this.fragment).setVisibility(View.VISIBLE);
            BullRankFragment.getNoAnchorView(this.fragment).setVisibility(View.GONE);
            ServiceLocator2.getService(FeedApi.class).fetchFeedArchive(BullRankFragment.getRankType(this.fragment), new BullRankDataCallback(this, BullRankFragment.class));
        } else {
            BullRankFragment.getHasAnchorView(this.fragment).setVisibility(View.GONE);
            BullRankFragment.getNoAnchorView(this.fragment).setVisibility(View.VISIBLE);
            BullRankFragment.getSecondaryText(this.fragment).setText("还没有排名呢");
            // The empty state does not fetch, so the refresh ends at once.
            BullRankFragment.getListView(this.fragment).onRefreshComplete(5);
        }

    }
}
