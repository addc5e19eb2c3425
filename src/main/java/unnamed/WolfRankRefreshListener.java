/*
 * Refresh hook on the rank list: each onRefresh call reloads the ranking through the fragment's
 * refreshRank.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfRankListFragment;

public class WolfRankRefreshListener implements RefreshListener6 {
    final WolfRankListFragment fragment;

    public WolfRankRefreshListener(WolfRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WolfRankListFragment.refreshRank(this.fragment);
    }
}
