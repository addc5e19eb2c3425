/*
 * Receives the rank page requested by RankRefreshCallback, fills the fragment's top three and
 * adapter on success, and finishes the list refresh for any result.
 */
package unnamed;

import com.valnetec.common.rank.ZhuboRankFragment;

import java.util.List;

class RankListCallback extends ResultCallback3 {

    final RankRefreshCallback parent;

    RankListCallback(RankRefreshCallback parent, Object tag) {
        super(tag);
        this.parent = parent;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        handleRankList(result, errMsg, (List) data);
    }

    /**
     * The same list feeds both the top-three view and the adapter; on a nonzero code both keep
     * their previous contents.
     */
    public void handleRankList(int result, String errMsg, List<RankUser> data) {
        if (result == 0) {
            ZhuboRankFragment.updateTopThree(parent.fragment, data);
            ZhuboRankFragment.getAdapter(parent.fragment).setItems(data);
        }
        // Sits outside the success check so the refresh is finished whatever the result code; 5 is
        // passed as is.
        ZhuboRankFragment.getListView(parent.fragment).finishRefresh(5);
    }
}
