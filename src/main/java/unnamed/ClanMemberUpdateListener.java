package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberStatusListActivity;

/**
 * The clan's members changed: the members of this role load again.
 */
public class ClanMemberUpdateListener implements EventListener<Object> {
    final ClanMemberStatusListActivity activity;

    public ClanMemberUpdateListener(ClanMemberStatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.reload();
    }
}
