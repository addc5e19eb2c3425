/*
 * Click handler that opens the rank adapter's reward dialog for a whole result page. It passes the
 * page's page field as the rank, its items as rewards and its subtitle as the title; nothing opens
 * when items is null or empty.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRankListFragment;

public class WolfRankItemActionListener implements View.OnClickListener {
    final WolfRankListFragment fragment;
    final PagedWolfGameInfoResult result;

    public WolfRankItemActionListener(WolfRankListFragment fragment, PagedWolfGameInfoResult rankResult) {
        this.fragment = fragment;
        this.result = rankResult;
    }

    @Override
    public void onClick(View v) {
        WolfRankListFragment.getRankAdapter(this.fragment).showRewardDialog(this.result.page, this.result.items, this.result.subtitle);
    }
}
