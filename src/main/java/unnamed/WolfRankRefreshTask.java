package unnamed;

import com.valnetec.common.game.wolf.WolfRankListFragment;

import java.util.Collections;
import java.util.List;

/**
 * Same flow as WolfRankLoadTask, with its own comparator class; it sorts by points, then applies
 * the result.
 */
public class WolfRankRefreshTask extends ResultCallback3 {
    final WolfRankListFragment fragment;

    public WolfRankRefreshTask(WolfRankListFragment fragment, Object callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    protected Object onProcessData(Object data) {
        return sortRanks((WolfRankResult) data);
    }

    @Override
    public void onResult(int code, String message, Object data) {
        onLoaded(code, message, (WolfRankResult) data);
    }

    protected WolfRankResult sortRanks(WolfRankResult data) {
        // Null data, or lists with zero or one entry, skip sorting and take the parent's handling.
        if (data == null || data.ranks == null || data.ranks.size() <= 1) {
            return (WolfRankResult) super.onProcessData(data);
        }
        Collections.sort((List) data.ranks, new WolfRankRefreshComparator(this));
        return data;
    }

    /**
     * Ends the list's loading state before the result code is checked, so it also runs on failure.
     */
    public void onLoaded(int code, String message, WolfRankResult data) {
        WolfRankListFragment.getRankListView(this.fragment).setState(5);
        if (code == 0) {
            WolfRankListFragment.applyRank(this.fragment, data);
        } else {
            ToastDialogUtil.showToastWithCode("加载失败：" + message, code);
        }
    }
}
