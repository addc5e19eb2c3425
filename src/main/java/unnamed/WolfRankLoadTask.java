/*
 * Result callback for loading a rank page. onProcessData sorts the page's entries by points
 * ascending. onResult then hands the page to the fragment through applyRank when the code is 0, or
 * shows a failure toast with the code otherwise.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfRankListFragment;

import java.util.Collections;
import java.util.List;

public class WolfRankLoadTask extends ResultCallback3 {
    final WolfRankListFragment fragment;

    public WolfRankLoadTask(WolfRankListFragment fragment, Object callback) {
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
        // A null result, a null list or a list of zero or one entry needs no sort, so it goes to
        // the base class's onProcessData instead.
        if (data == null || data.value == null || data.value.size() <= 1) {
            return (PagedWolfGameInfoResult) super.onProcessData(data);
        }
        // Collections.sort is stable, so entries with equal points keep their server order.
        Collections.sort((List) data.value, new WolfRankComparator(this));
        return data;
    }

    public void onLoaded(int code, String message, PagedWolfGameInfoResult data) {
        // Set before the code is checked, so the list's refresh state changes on success and
        // failure alike.
        WolfRankListFragment.getRankListView(this.fragment).setRefreshState(5);
        if (code == 0) {
            WolfRankListFragment.applyRank(this.fragment, data);
        } else {
            // The server message is prefixed with the load-failed text and shown together with the
            // code.
            ToastDialogUtil.showToastWithCode("加载失败：" + message, code);
        }
    }
}
