package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.BullRewardRankFragment;

/**
 * Refresh handler for the reward rank. It fetches updates by the rank key only when the key is
 * non-empty.
 */
public class BullRewardRankRefresher implements RefreshListener6 {
    final BullRewardRankFragment fragment;

    public BullRewardRankRefresher(BullRewardRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(BullRewardRankFragment.getRankKey(this.fragment))) {
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views is shown.
            BullRewardRankFragment.getHasAnchor(this.fragment).setVisibility(0);
            BullRewardRankFragment.getNoAnchor(this.fragment).setVisibility(8);
            ServiceLocator2.getService(FeedApi.class).fetchFeedUpdates(BullRewardRankFragment.getRankKey(this.fragment), new BullRewardRankDataCallback(this, BullRewardRankFragment.class));
        } else {
            BullRewardRankFragment.getHasAnchor(this.fragment).setVisibility(8);
            BullRewardRankFragment.getNoAnchor(this.fragment).setVisibility(0);
            // No fetch happens here, so onRefreshComplete is not called on this path.
            BullRewardRankFragment.getSecondText(this.fragment).setText("还没有排名呢");
        }

    }
}
