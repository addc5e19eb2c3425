package unnamed;

import com.valnetec.common.me.MyGiftsListFragment;

import java.util.List;
import java.util.Map;

/**
 * A further page of the received gifts: appends the rows and keeps the new cursor; load-more
 * state 8 (no more) when the page comes back short, 7 otherwise, 9 on failure.
 */
public class GiftsLoadMoreCallback extends ResultCallback3<Map> {
    final MyGiftsListFragment fragment;

    public GiftsLoadMoreCallback(MyGiftsListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, Map result) {
        if (code != 0 || result == null) {
            MyGiftsListFragment.getGiftList(fragment).setLoadMoreState(9);
            return;
        }
        List<GiftInfo> gifts = (List<GiftInfo>) result.get("itemlist");
        MyGiftsListFragment.setParams(fragment, (Map) result.get("svrdata"));
        MyGiftsListFragment.getAdapter(fragment).addItems(gifts);
        int n = gifts == null ? 0 : gifts.size();
        MyGiftsListFragment.getGiftList(fragment).setLoadMoreState(n < GiftsLoadCallback.PAGE_SIZE ? 8 : 7);
    }
}
