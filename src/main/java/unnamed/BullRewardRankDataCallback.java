/*
 * Completes a reward rank refresh started by BullRewardRankRefresher. On code 0 it shows the top
 * three and loads the returned users into the adapter, and in every case it then ends the
 * pull-to-refresh.
 */
package unnamed;

import com.valnetec.common.rank.BullRewardRankFragment;

import java.util.List;

class BullRewardRankDataCallback extends ResultCallback3 {
    final BullRewardRankRefresher refresher;

    BullRewardRankDataCallback(BullRewardRankRefresher refresher, Object owner) {
        super(owner);
        this.refresher = refresher;
    }

    public void onResult(int code, String msg, Object result) {
        handleRankList(code, msg, (List) result);
    }

    public void handleRankList(int code, String msg, List<RankUser> list) {
        if (code == 0) {
            BullRewardRankFragment.showTopThree(this.refresher.fragment, list);
            BullRewardRankFragment.getAdapter(this.refresher.fragment).setItems(list);
        }

        // This is reached after both success and failure, so a failed fetch still stops the
        // refresh indicator.
        BullRewardRankFragment.getListView(this.refresher.fragment).onRefreshComplete(5);

    }
}
