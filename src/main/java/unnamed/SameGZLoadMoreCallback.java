/*
 * Result callback for a scroll-triggered page of same-server contacts that appends them to the
 * fragment's list. On success with items it sets load-more state 7, adds the contacts, notifies
 * the adapter, and scrolls to the stored queryType position. An empty page sets state 8, and a
 * failure sets state 9.
 */
package unnamed;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

import java.util.List;

public class SameGZLoadMoreCallback extends ResultCallback3 {

    final SameGZContactListFragment fragment;

    /**
     * @see ResultCallback3#ResultCallback3(Object)
     */
    public SameGZLoadMoreCallback(final SameGZContactListFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String message, final Object result) {
        onScrollLoadResult(code, message, (List<NearbyContact>)result);
    }

    public void onScrollLoadResult(final int code, final String message, final List<NearbyContact> list) {
        if (code == 0) {
            // A null list with a success code returns at once, so neither the load-more state nor
            // the page counter changes.
            if (list == null) {
                return;
            }
            Logger2.log("SameGZContactListFragment", "滚动时,成功获取同服游戏联系人,列表大小:" + list.size());
            // An empty page still reaches nextPage below, so the page counter moves on even when
            // nothing was added.
            if (list.size() == 0) {
                SameGZContactListFragment.getContactListView(this.fragment).setLoadMoreState(8);
            }
            else {
                SameGZContactListFragment.getContactListView(this.fragment).setLoadMoreState(7);
                // No duplicate check is made, so contacts that reappear on a later page are added
                // a second time.
                SameGZContactListFragment.getContacts(this.fragment).addAll(list);
                SameGZContactListFragment.getContactAdapter(this.fragment).notifyDataSetChanged();
                // queryType was set to the adapter count before the request. For example, with 20
                // rows held, the list scrolls to position 20, the first new row.
                SameGZContactListFragment.getContactListView(this.fragment).setSelection(SameGZContactListFragment.getQueryType(this.fragment));
            }
            // The page counter moves only when the code is 0, so a failed scroll load retries the
            // same page.
            SameGZContactListFragment.nextPage(this.fragment);
        }
        else {
            Logger2.log("SameGZContactListFragment", "滚动时,获取同服游戏游戏联系人失败");
            SameGZContactListFragment.getContactListView(this.fragment).setLoadMoreState(9);
        }
    }
}
