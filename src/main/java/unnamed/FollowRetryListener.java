/*
 * Load-more callback that, despite its name, asks the fragment to fetch the next page of its list.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

public class FollowRetryListener implements LoadMoreCallback5 {

    final FollowAndFansListFragment fragment;

    public FollowRetryListener(FollowAndFansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        FollowAndFansListFragment.loadNextPage(fragment);
    }

}
