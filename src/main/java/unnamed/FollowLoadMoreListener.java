/*
 * Refresh listener that, despite its name, reloads the first page of the fragment's list each time
 * a refresh fires.
 */
package unnamed;

import com.valnetec.common.follow.FollowAndFansListFragment;

public class FollowLoadMoreListener implements RefreshListener6 {

    final FollowAndFansListFragment fragment;

    public FollowLoadMoreListener(FollowAndFansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FollowAndFansListFragment.loadFirstPage(fragment);
    }

}
