/*
 * Turns a pull-to-refresh on the clan member list into a fresh load through the activity, always
 * with the arguments 0 and 100.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberListActivity;

/**
 * Pulling the clan's members reloads them (the first 100).
 */
public class MemberListRefreshListener implements RefreshListener6 {
    final ClanMemberListActivity activity;

    public MemberListRefreshListener(ClanMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ClanMemberListActivity.loadMembersFor(activity, 0, 100);
    }
}
