package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGiftsListFragment;

import java.util.List;
import java.util.Map;

/**
 * First page of the received gifts (MyGiftsListFragment's refresh): replaces the rows, keeps the
 * server's paging cursor ("svrdata") for the next page and ends the refresh (5 done, 6 failed).
 */
public class GiftsLoadCallback extends ResultCallback3<Map> {
    /** Rows a page asks for; a shorter page is the last one. */
    public static final int PAGE_SIZE = 20;
    final MyGiftsListFragment fragment;

    public GiftsLoadCallback(MyGiftsListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, Map result) {
        if (code != 0 || result == null) {
            MyGiftsListFragment.getGiftList(fragment).setRefreshState(6);
            return;
        }
        List<GiftInfo> gifts = (List<GiftInfo>) result.get("itemlist");
        MyGiftsListFragment.setParams(fragment, (Map) result.get("svrdata"));
        MyGiftsListFragment.getAdapter(fragment).setItems(gifts);
        int n = gifts == null ? 0 : gifts.size();
        MyGiftsListFragment.getEmptyView(fragment).setVisibility(n == 0 ? View.VISIBLE : View.GONE);
        MyGiftsListFragment.getGiftList(fragment).setCanLoadMore(n >= PAGE_SIZE);
        MyGiftsListFragment.getGiftList(fragment).setRefreshState(5);
    }
}
