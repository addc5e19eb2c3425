/*
 * Result callback for a filtered same-server contact query that replaces the fragment's contact
 * list. On success it sets whether more pages can load, marks the refresh as done, swaps in the
 * new contacts, notifies the adapter, scrolls to the position held in the fragment's queryType
 * field, and moves the page counter. On failure it marks the refresh as failed. Either way it then
 * closes the filter dialog if that dialog is still showing.
 */
package unnamed;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

import java.util.List;

public class SameGZFilterCallback extends ResultCallback3 {

    final SameGZContactListFragment fragment;

    /**
     * @see ResultCallback3#ResultCallback3(Object)
     */
    public SameGZFilterCallback(final SameGZContactListFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String message, final Object result) {
        onFilterResult(code, message, (List<NearbyContact>)result);
    }

    public void onFilterResult(final int code, final String message, final List<NearbyContact> list) {
        if (code == 0) {
            // list.size() is read without a null check, so a success with no list would throw
            // here.
            Logger2.log("SameGZContactListFragment", "通过过滤成功获取同服游戏联系人,列表大小:" + list.size());
            // Pages hold 20 contacts, so 19 or fewer turn load-more off, and exactly 20 leave it
            // on.
            if (list.size() < 20) {
                SameGZContactListFragment.getContactListView(this.fragment).setCanLoadMore(false);
            }
            else {
                SameGZContactListFragment.getContactListView(this.fragment).setCanLoadMore(true);
            }
            // Refresh state 5 is used on success and 6 on failure.
            SameGZContactListFragment.getContactListView(this.fragment).setRefreshState(5);
            // Clearing before addAll makes the filter result replace the old contacts instead of
            // extending them.
            SameGZContactListFragment.getContacts(this.fragment).clear();
            SameGZContactListFragment.getContacts(this.fragment).addAll(list);
            // The adapter must be notified after the list changes, or the view keeps drawing the
            // old rows.
            SameGZContactListFragment.getContactAdapter(this.fragment).notifyDataSetChanged();
            // queryType is used as a scroll position. A tab click or pull refresh sets it to 0,
            // while a scroll load sets it to the adapter count.
            SameGZContactListFragment.getContactListView(this.fragment).setSelection(SameGZContactListFragment.getQueryType(this.fragment));
            // The page counter moves only on success, so a retry after a failure asks for the same
            // page.
            SameGZContactListFragment.nextPage(this.fragment);
        }
        else {
            Logger2.log("SameGZContactListFragment", "通过过滤获取同服游戏联系人失败");
            SameGZContactListFragment.getContactListView(this.fragment).setRefreshState(6);
        }
        // The isShowing check avoids dismissing a dialog that is already closed, because the
        // callback can arrive after the user has dismissed it.
        if (SameGZContactListFragment.getFilterDialog(this.fragment).isShowing()) {
            SameGZContactListFragment.getFilterDialog(this.fragment).dismiss();
        }
    }
}
