/*
 * Pull-to-refresh callback that resets the activity's page counter to 1 before loading, so the
 * reply replaces the list instead of appending to it.
 */
package unnamed;

import com.valnetec.coco.task.activity.InvitedFriendListActivity;

public class InvitedFriendReloadListener implements RefreshListener6 {
    final InvitedFriendListActivity activity;

    public InvitedFriendReloadListener(InvitedFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        InvitedFriendListActivity.setPage(this.activity, 1);
        InvitedFriendListActivity.loadPage(this.activity);
    }
}
