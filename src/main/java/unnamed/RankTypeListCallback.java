/*
 * Receives the list of board titles and rebuilds the ranking tabs and pages from it.
 */
package unnamed;

import com.valnetec.common.rank.RankingListFragment;

import java.util.ArrayList;

public class RankTypeListCallback extends ResultCallback3 {
    final RankingListFragment fragment;

    public RankTypeListCallback(final RankingListFragment fragment, final Object cookie) {
        super(cookie);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String msg, final Object object) {
        // The result object is cast unchecked to ArrayList<String>, and that is the list passed on
        // as the boards.
        this.loadRankTypeList(code, msg, (ArrayList<String>) object);
    }

    public void loadRankTypeList(final int code, final String msg, final ArrayList<String> boards) {
        Logger2.info("RankingListFragment", "loadRankTypeList code = " + code + ",msg = " + msg);
        // Only code 0 replaces the boards; for any other code the steps below still run with the
        // titles already held, resetting the indicator to the first tab and redrawing it and the
        // pager.
        if (code == 0) {
            RankingListFragment.applyBoards(fragment, boards);
        }
        RankingListFragment.getIndicator(fragment).setSelectedItem(0);

        RankingListFragment.getIndicator(fragment).setData(RankingListFragment.getBoardTitles(fragment));
        RankingListFragment.getPagerAdapter(fragment).notifyDataSetChanged();
    }
}
