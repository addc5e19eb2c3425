package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.BullRankFragment;

/**
 * Refresh handler. It fetches the list only when a rank type is set; otherwise it shows the empty
 * state.
 */
public class BullRankRefresher implements RefreshListener6 {
    final BullRankFragment fragment;

    public BullRankRefresher(BullRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(BullRankFragment.getRankType(this.fragment))) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views is
            // shown.
            BullRankFragment.getHasAnchorView(this.fragment).setVisibility(0);
            BullRankFragment.getNoAnchorView(this.fragment).setVisibility(8);
            ServiceLocator2.getService(FeedApi.class).fetchFeedArchive(BullRankFragment.getRankType(this.fragment), new BullRankDataCallback(this, BullRankFragment.class));
        } else {
            BullRankFragment.getHasAnchorView(this.fragment).setVisibility(8);
            BullRankFragment.getNoAnchorView(this.fragment).setVisibility(0);
            // The empty state does not fetch, so the list view is never told the refresh completed
            // on this path.
            BullRankFragment.getSecondaryText(this.fragment).setText("还没有排名呢");
        }

    }
}
