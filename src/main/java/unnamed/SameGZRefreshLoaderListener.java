/*
 * Refresh listener that resets the fragment's scroll position and page counter, then reloads the
 * first page of same-server contacts.
 */
package unnamed;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZRefreshLoaderListener implements RefreshListener6 {

    final SameGZContactListFragment fragment;

    public SameGZRefreshLoaderListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Both resets must come before the request, because the request reads the page counter and
        // the callbacks read queryType.
        SameGZContactListFragment.setQueryType(this.fragment, 0);
        SameGZContactListFragment.setPage(this.fragment, 0);
        // With the page at 0, this asks for page 0 + 1 = 1 in pages of 20, using the selected tab
        // and getLoadCallback's result handler.
        SameGZContactListFragment.loadContactsFor(this.fragment, SameGZContactListFragment.getGame(this.fragment).getmServerID(), SameGZContactListFragment.getPage(this.fragment) + 1, 20, SameGZContactListFragment.getSelectedTab(this.fragment), SameGZContactListFragment.getLoadCallback(this.fragment));
    }
}
