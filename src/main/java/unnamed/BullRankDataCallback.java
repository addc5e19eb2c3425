/*
 * Completes a bull rank refresh started by BullRankRefresher. On code 0 it fills the top three and
 * the list adapter from the returned users, and in every case it then ends the pull-to-refresh.
 */
package unnamed;

import com.valnetec.common.rank.BullRankFragment;

import java.util.List;

class BullRankDataCallback extends ResultCallback3 {
    final BullRankRefresher refresher;

    BullRankDataCallback(BullRankRefresher refresher, Object owner) {
        super(owner);
        this.refresher = refresher;
    }

    public void onResult(int code, String msg, Object result) {
        handleRankList(code, msg, (List) result);
    }

    public void handleRankList(int code, String msg, List<RankUser> list) {
        if (code == 0) {
            BullRankFragment.updateTopThree(this.refresher.fragment, list);
            BullRankFragment.getAdapter(this.refresher.fragment).setItems(list);
        }

        // This runs on failure as well as success, so the refresh indicator stops even when the
        // fetch fails.
        BullRankFragment.getListView(this.refresher.fragment).onRefreshComplete(5);
    }
}
