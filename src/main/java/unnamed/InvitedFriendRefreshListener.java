/*
 * Load-more callback that asks InvitedFriendListActivity to fetch a page, using the page counter
 * as it currently stands.
 */
package unnamed;

import com.valnetec.coco.task.activity.InvitedFriendListActivity;

public class InvitedFriendRefreshListener implements LoadMoreCallback5 {
    final InvitedFriendListActivity activity;

    public InvitedFriendRefreshListener(InvitedFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        InvitedFriendListActivity.loadPage(activity);
    }
}
