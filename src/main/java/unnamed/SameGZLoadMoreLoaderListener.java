/*
 * Load-more listener that requests the next page of same-server contacts for the fragment's game
 * server and selected tab. It first records the current row count in queryType, which the
 * load-more callback later uses to scroll to the first new row.
 */
package unnamed;

import com.valnetec.coco.fragment.find.SameGZContactListFragment;

public class SameGZLoadMoreLoaderListener implements LoadMoreCallback5 {

    final SameGZContactListFragment fragment;

    public SameGZLoadMoreLoaderListener(final SameGZContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // This must run before the request, because the callback scrolls to this count after the
        // rows are appended.
        SameGZContactListFragment.setQueryType(this.fragment, SameGZContactListFragment.getContactAdapter(this.fragment).getCount());
        // The request asks for page getPage() + 1 in pages of 20. For example, after one
        // successful load it asks for the following page.
        SameGZContactListFragment.loadContactsFor(this.fragment, SameGZContactListFragment.getGame(this.fragment).getmServerID(), SameGZContactListFragment.getPage(this.fragment) + 1, 20, SameGZContactListFragment.getSelectedTab(this.fragment), SameGZContactListFragment.getLoadMoreCallback(this.fragment));
    }
}
