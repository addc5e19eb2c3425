/*
 * Handles a pull-to-refresh on the reward rank page by choosing one of two states from the
 * fragment's rank key. If the key is non-empty, it shows the ranked view and asks FeedApi for
 * updates under that key, and BullRewardRankDataCallback later ends the refresh. If the key is
 * null or empty, it shows the no-ranking view with a fixed message and never calls the service.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.rank.BullRewardRankFragment;

public class BullRewardRankRefresher implements RefreshListener6 {
    final BullRewardRankFragment fragment;

    public BullRewardRankRefresher(BullRewardRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(BullRewardRankFragment.getRankKey(this.fragment))) {
            // Exactly one of the two views is shown.
            BullRewardRankFragment.getHasAnchor(this.fragment).setVisibility(View.VISIBLE);
            BullRewardRankFragment.getNoAnchor(this.fragment).setVisibility(View.GONE);
            ServiceLocator2.getService(FeedApi.class).fetchFeedUpdates(BullRewardRankFragment.getRankKey(this.fragment), new BullRewardRankDataCallback(this, BullRewardRankFragment.class));
        } else {
            BullRewardRankFragment.getHasAnchor(this.fragment).setVisibility(View.GONE);
            BullRewardRankFragment.getNoAnchor(this.fragment).setVisibility(View.VISIBLE);
            BullRewardRankFragment.getSecondText(this.fragment).setText("还没有排名呢");
            // No fetch happens here, so the refresh ends at once.
            BullRewardRankFragment.getListView(this.fragment).onRefreshComplete(5);
        }

    }
}
