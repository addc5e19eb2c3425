package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanMemberListActivity;
import com.valnetec.coco.clan.activity.ClanMemberSearchActivity;

/**
 * The search row on top of the clan's members: opens the member search.
 */
public class MemberListHeaderClickListener implements View.OnClickListener {
    final ClanMemberListActivity activity;

    public MemberListHeaderClickListener(ClanMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClanMemberSearchActivity.launch(activity, ClanMemberListActivity.getClanUid(activity),
                ClanMemberListActivity.getMemberType(activity));
    }
}
