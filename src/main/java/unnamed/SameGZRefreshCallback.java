/*
 * Result callback for a pull-to-refresh of same-server contacts that replaces the fragment's list
 * with the returned page. On success it sets whether more pages can load, marks the refresh as
 * done with state 5, swaps in the contacts, notifies the adapter, and moves the page counter. On
 * failure it sets state 6 and keeps the old list.
 */
package unnamed;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

import java.util.List;

public class SameGZRefreshCallback extends ResultCallback3 {

    final SameGZContactListFragment fragment;

    /**
     * @see ResultCallback3#ResultCallback3(Object)
     */
    public SameGZRefreshCallback(final SameGZContactListFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String message, final Object result) {
        onPullRefreshResult(code, message, (List<NearbyContact>)result);
    }

    public void onPullRefreshResult(final int code, final String message, final List<NearbyContact> list) {
        // This log runs before the code is checked, so every reply is recorded.
        Logger2.log("SameGZContactListFragment", "下拉刷新返回数据");
        if (code == 0) {
            // list.size() is read without a null check, unlike the scroll callback.
            Logger2.log("SameGZContactListFragment", "下拉刷新时,成功获取附近游戏联系人,列表大小:" + list.size());
            // With pages of 20, a reply of 19 or fewer contacts turns load-more off, and exactly
            // 20 leave it on.
            if (list.size() < 20) {
                SameGZContactListFragment.getContactListView(this.fragment).setCanLoadMore(false);
            }
            else {
                SameGZContactListFragment.getContactListView(this.fragment).setCanLoadMore(true);
            }
            SameGZContactListFragment.getContactListView(this.fragment).setRefreshState(5);
            // Clearing first makes the refresh replace the list. Without it, the first page would
            // be appended to the rows already held.
            SameGZContactListFragment.getContacts(this.fragment).clear();
            SameGZContactListFragment.getContacts(this.fragment).addAll(list);
            SameGZContactListFragment.getContactAdapter(this.fragment).notifyDataSetChanged();
            // No setSelection call is made here. The listener that starts the refresh has already
            // set queryType to 0.
            SameGZContactListFragment.nextPage(this.fragment);
        }
        else {
            Logger2.log("SameGZContactListFragment", "下拉刷新时，获取附近游戏联系人失败");
            SameGZContactListFragment.getContactListView(this.fragment).setRefreshState(6);
        }
    }
}
