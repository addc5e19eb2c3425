/*
 * Pull-to-refresh hook that reloads the rich ranking by calling loadRankData on its fragment.
 */
package unnamed;

import com.valnetec.common.rank.RichRankFragment;

public class RichRankRefreshCallback implements RefreshListener6 {
    final RichRankFragment fragment;

    public RichRankRefreshCallback(final RichRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadRankData();
    }
}
