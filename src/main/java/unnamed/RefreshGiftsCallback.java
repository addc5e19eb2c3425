package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.MyGiftsListFragment;

import java.util.List;
import java.util.Map;

/**
 * The first page of received gifts ("itemlist", with the paging state "svrdata"): the list shows
 * it, or the empty view; a full page (20) lets the list load more.
 */
public class RefreshGiftsCallback extends RoomOperationCallback<Map> {
    static final int PAGE_SIZE = 20;
    final MyGiftsListFragment fragment;

    public RefreshGiftsCallback(MyGiftsListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, Map result) {
        if (code != 0 || result == null) {
            MyGiftsListFragment.getGiftListView(fragment).finishRefresh(6);
            return;
        }
        List<GiftInfo> gifts = (List<GiftInfo>) result.get("itemlist");
        MyGiftsListFragment.setQueryParams(fragment, (Map) result.get("svrdata"));
        MyGiftsListFragment.getGiftAdapter(fragment).setItems(gifts);
        int n = gifts == null ? 0 : gifts.size();
        MyGiftsListFragment.getEmptyView(fragment).setVisibility(n == 0 ? View.VISIBLE : View.GONE);
        MyGiftsListFragment.getGiftListView(fragment).setCanLoadMore(n >= PAGE_SIZE);
        MyGiftsListFragment.getGiftListView(fragment).finishRefresh(5);
    }
}
