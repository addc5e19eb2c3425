/*
 * Result callback for a refreshed rank page, behaving the same as WolfRankLoadTask. onProcessData
 * sorts the entries by points ascending. onResult then passes the page to the fragment through
 * applyRank on code 0, or shows a failure toast with the code otherwise.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfRankListFragment;

import java.util.Collections;
import java.util.List;

public class WolfRankRefreshTask extends ResultCallback3 {
    final WolfRankListFragment fragment;

    public WolfRankRefreshTask(WolfRankListFragment fragment, Object callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    protected Object onProcessData(Object data) {
        return sortRanks((PagedWolfGameInfoResult) data);
    }

    @Override
    public void onResult(int code, String message, Object data) {
        onLoaded(code, message, (PagedWolfGameInfoResult) data);
    }

    protected PagedWolfGameInfoResult sortRanks(PagedWolfGameInfoResult data) {
        // A null result, a null list or a list of zero or one entry skips the sort and goes to the
        // base class's onProcessData.
        if (data == null || data.value == null || data.value.size() <= 1) {
            return (PagedWolfGameInfoResult) super.onProcessData(data);
        }
        // The stable sort keeps the server order among entries with equal points.
        Collections.sort((List) data.value, new WolfRankRefreshComparator(this));
        return data;
    }

    public void onLoaded(int code, String message, PagedWolfGameInfoResult data) {
        // Set before the code is checked, so the refresh state changes whether the load succeeded
        // or not.
        WolfRankListFragment.getRankListView(this.fragment).setRefreshState(5);
        if (code == 0) {
            WolfRankListFragment.applyRank(this.fragment, data);
        } else {
            // The failure text carries the server message and is shown together with the code.
            ToastDialogUtil.showToastWithCode("加载失败：" + message, code);
        }
    }
}
