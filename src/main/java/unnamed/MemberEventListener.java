package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberListActivity;

/**
 * The clan's members changed: the list reloads from the top.
 */
public class MemberEventListener implements EventListener<Object> {
    final ClanMemberListActivity activity;

    public MemberEventListener(ClanMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        ClanMemberListActivity.getMemberListView(activity).startRefresh();
    }
}
