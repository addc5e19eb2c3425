/*
 * Handles a tab tap on the rank screen's indicator. It marks the tapped index as current and then
 * reloads the ranking, so refreshRank runs with the new tab already selected.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfRankListFragment;
import com.valnetec.common.ui.widget.RectIndicator;

public class WolfRankTabSelectListener implements ItemClickListener3 {
    final WolfRankListFragment fragment;

    public WolfRankTabSelectListener(WolfRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RectIndicator indicator, int index, CharSequence text) {
        WolfRankListFragment.getTabIndicator(this.fragment).setCurrItemIndex(index);
        WolfRankListFragment.refreshRank(this.fragment);
    }
}
