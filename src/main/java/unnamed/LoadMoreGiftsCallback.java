/*
 * Handles the reply to a gifts page request: the items under "itemlist" are appended, and the
 * "svrdata" map is stored as the query for the next page.
 */
package unnamed;

import com.valnetec.coco.fragment.MyGiftsListFragment;

import java.util.List;
import java.util.Map;

/**
 * The next page of received gifts: added to the list; a short page means there is no more.
 */
public class LoadMoreGiftsCallback extends RoomOperationCallback<Map> {
    final MyGiftsListFragment fragment;

    public LoadMoreGiftsCallback(MyGiftsListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, Map result) {
        // On a failing code or an empty reply nothing is added, and the list gets load-more state
        // 9.
        if (code != 0 || result == null) {
            MyGiftsListFragment.getGiftListView(fragment).setLoadMoreState(9);
            return;
        }
        List<GiftInfo> gifts = (List<GiftInfo>) result.get("itemlist");
        MyGiftsListFragment.setQueryParams(fragment, (Map) result.get("svrdata"));
        MyGiftsListFragment.getGiftAdapter(fragment).addItems(gifts);
        int n = gifts == null ? 0 : gifts.size();
        // If PAGE_SIZE were 20, a page of 12 would give state 8 and a full page of 20 would give
        // 7. A null item list counts as 0 and so gives 8.
        MyGiftsListFragment.getGiftListView(fragment).setLoadMoreState(n < RefreshGiftsCallback.PAGE_SIZE ? 8 : 7);
    }
}
