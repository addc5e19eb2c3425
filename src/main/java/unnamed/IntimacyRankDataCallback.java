/*
 * Handles the intimacy ranking fetch started by IntimacyRankRefresher. It ends the refresh first,
 * then on code 0 loads the list into the adapter. The no-anchor view is hidden only for a
 * non-empty list, and it is shown for an empty or null list or for any non-zero code.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.IntimacyRankFragment;

import java.util.List;

class IntimacyRankDataCallback extends ResultCallback3 {
    final IntimacyRankRefresher refresher;

    IntimacyRankDataCallback(IntimacyRankRefresher refresher, Object owner) {
        super(owner);
        this.refresher = refresher;
    }

    public void onResult(int code, String msg, Object result) {
        handleResult(code, msg, (List)result);
    }

    public void handleResult(int code, String msg, List<RankUser> list){
        IntimacyRankFragment.getListView(this.refresher.fragment).onRefreshComplete(5);
        if(code == 0) {
            IntimacyRankFragment.getAdapter(this.refresher.fragment).setItems(list);
            if(list != null && list.size() > 0) {
                IntimacyRankFragment.getNoAnchor(this.refresher.fragment).setVisibility(View.GONE);
            } else {
                IntimacyRankFragment.getNoAnchor(this.refresher.fragment).setVisibility(View.VISIBLE);
            }
        } else {
            IntimacyRankFragment.getNoAnchor(this.refresher.fragment).setVisibility(View.VISIBLE);
        }

    }
}
